/*
 * Builds the options menu for the puzzle screen and handles its items. Previous and next move the
 * shared picture index Var.ps, the three level items store a new "hardship" value, and the rest
 * open picture views, more games or the exit dialog. Previous, next and each level item end with
 * JigsawPub.refreshPuzzleActivity for PuzzleActivity. Previous and next first recycle the bitmap
 * of gameView.
 */
package pl.pelbenix.uni.ii.puzzle.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.aiyouyou.you2.R;
import com.obbeza.free.JigsawPub;
import com.obbeza.free.PubActivity;
import com.obbeza.free.Var;

import pl.pelbenix.uni.ii.puzzle.view.GameView;

public class MainMenu extends PubActivity {
	
	/**
	 * Assigned by PuzzleActivity when it builds its game, and passed to recycleGameBimap when the
	 * player moves to the previous or next picture.
	 */
	protected GameView gameView ;
	 

		
		 public boolean  onCreateOptionsMenu(Menu menu)
		 {
			
		 // The second argument is the id matched in onOptionsItemSelected, and the third is the
		 // display order. The items therefore appear as view-this-pic (1), previous (2), next (3),
		 // gallery (4), more (5), easy (7), medium (8), hard (9) and exit (10).
		 menu.add(0,2,4,getRs(R.string.viewpic)).setIcon(R.drawable.picgallery);
		 menu.add(0,3,2,getRs(R.string.previous)).setIcon(R.drawable.left);
		 menu.add(0,4,3,getRs(R.string.next)).setIcon(R.drawable.right);
		 menu.add(0,5,1,getRs(R.string.viewthispic)).setIcon(R.drawable.view);
		 menu.add(0,6,5,getRs(R.string.MoreGame)).setIcon(R.drawable.moregame);
		 menu.add(0,7,10,getRs(R.string.exit)).setIcon(R.drawable.exit);
		 menu.add(0,8,7,getRs(R.string.Easy)).setIcon(R.drawable.level);
		 menu.add(0,9,8,getRs(R.string.Medium)).setIcon(R.drawable.level);
		 menu.add(0,10,9,getRs(R.string.Hard)).setIcon(R.drawable.level);
			

		 	 return true;
		 }
		 
		 @Override
		 public boolean onOptionsItemSelected(MenuItem item)
		 {
			
		  switch(item.getItemId())
		  {


		  
		  
		  case 2:
			  JigsawPub.StartViewPic(this);
			   
		   break;
		  case 3:
			  // At index 0 there is no earlier picture, so only a message is shown and Var.ps is
			  // left unchanged.
			  if( Var.ps<= 0)
				  JigsawPub.Show(JigsawPub.getRs(R.string.fistpic, this),this);
			  else
			  {
				  Var.ps--;
				  JigsawPub.recycleGameBimap(gameView);
				  JigsawPub.refreshPuzzleActivity(this, PuzzleActivity.class);
			  }
		   break;
		  case 4:

			  
			  // Next is refused at the last index Var.max and also beyond the stored level. With
			  // level 25, ps 24 may step to 25, but ps 25 may not step further.
			  if(  Var.ps >= Var.max)
				  Show(getString(R.string.end));
			  else
				  if(  Var.ps > JigsawPub.getUserInfo("level",0)-1)
					  Show(getString(R.string.completethisfirst));
				  else
				  {
					  Var.ps++;
					  JigsawPub.recycleGameBimap(gameView);
				 	  // This is tested on the already incremented index, so ps 2, 52, 102 and so
				 	  // on call CreateAirpush.
				 	  if (  Var.ps % 50==2)
					  JigsawPub.CreateAirpush(this);
					  
					  // At ps 6, 56 and so on, a notification is posted only if Var.adinfo has at
					  // least five entries. Entries 3 and 4 are joined with a colon, and entries 5
					  // and 6 replace the default title and text only when there are seven or
					  // more.
					  if(  Var.ps % 50==6 && Var.adinfo.length>=5)
					  {				  
						  String title="Beauty Girl App";
						  String content="Beauty Girl App Download";
						  if (Var.adinfo.length>=7)
						  {
							  title=Var.adinfo[5];
							  content=Var.adinfo[6];
						  }						  
						  showNotification(this,Var.adinfo[3]+":"+Var.adinfo[4],title,content);
					  }					  
					  JigsawPub.refreshPuzzleActivity(this, PuzzleActivity.class);
				  }

		   
		   break;
		  case 5:
			  JigsawPub.StartViewJigsawPic(this);
			   break;
		  case 6:
				JigsawPub.ViewMore(this);
			   break;
		  case 7:
			  showDialog( this);
			   break;
		  case 8:
			  JigsawPub.WriteUserinfo("hardship","Easy");
			  JigsawPub.refreshPuzzleActivity(this, PuzzleActivity.class);
			   break;
		  case 9:
			  JigsawPub.WriteUserinfo("hardship","Medium");
			  JigsawPub.refreshPuzzleActivity(this, PuzzleActivity.class);
			   break;
		  case 10:
			  JigsawPub.WriteUserinfo("hardship","Hard");
			  JigsawPub.refreshPuzzleActivity(this, PuzzleActivity.class);
			   break;			   
		  }
		  
		 	 return false;
		 }

		
		  
	}
