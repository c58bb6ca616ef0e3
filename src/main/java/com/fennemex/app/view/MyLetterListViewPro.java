/*
 * A vertical index bar that draws a list of letters and reports which letter is under the user's
 * finger. Touch handling maps the y position to an index, stores it in choose, redraws, and tells
 * the listener when the index changes. Releasing the finger clears both the selection and the grey
 * highlight. Sizes are scaled against a 320x480 reference screen, and nothing is drawn unless
 * there are at least three letters.
 */
package com.fennemex.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fennemex.app.R;
import com.fennemex.app.util.ScreenUtil;

import java.util.List;

public class MyLetterListViewPro extends View {  
    OnTouchingLetterChangedListener onTouchingLetterChangedListener;  
    String[] letters ;
       /**
        * Index of the highlighted letter, or -1 when no letter is being touched.
        */
       int choose = -1;//选中  
        Paint paint = new Paint();  
        boolean showBkg = false;
        private int screenHeight;
        private int screenWidth;
        public MyLetterListViewPro(Context context, AttributeSet attrs) {  
           super(context, attrs);  
           letters = new String[0];
      
        }  
      
        /**
         * Only this constructor and the list one read screen size, and both assume an Activity
         * context; the others start with no letters, so nothing is drawn.
         */
        public MyLetterListViewPro(Context context) {  
           super(context);  
           screenHeight=ScreenUtil.getInstance().getScreenHeight(((Activity)context));
           screenWidth=ScreenUtil.getInstance().getScreenWidth(((Activity)context));
        }  
        public MyLetterListViewPro(Context context, List<String> indexStrings){
        	super(context);
        	// The letters are copied from the list into an array, keeping their order.
        	letters = new String[indexStrings.size()];
        	for(int index = 0;index<indexStrings.size();index++){        		
        		letters[index] = indexStrings.get(index);
        	}
        	screenHeight=ScreenUtil.getInstance().getScreenHeight(((Activity)context));
            screenWidth=ScreenUtil.getInstance().getScreenWidth(((Activity)context));
        }
        public MyLetterListViewPro(Context context,AttributeSet attrs,  int defStyle){  
           super(context, attrs, defStyle);  
           letters = new String[0];
        }  
        @Override  
        protected void onDraw(Canvas canvas) {  

            super.onDraw(canvas);  
           if(letters.length >= 3 ){
			 	//获取焦点改变背景颜色. 
            int height = getHeight();  
           int width = getWidth();  
           // screenW holds screenHeight/480 and screenH holds screenWidth/320. For example, a
           // 1080x1920 screen gives screenW 4.0 and screenH 3.375.
           float screenW=screenHeight/480.00f;
           float screenH=screenWidth/320.00f;
           if(showBkg){   
           	Paint paint1=new Paint();  
        	// The highlight is a grey rounded rectangle as tall as the view and 32 reference units
        	// wide, scaled by screenH. For example, at screenH 3.375 it is 108 px wide.
        	Rect rect=new Rect(0,0, (int)(32*screenH), height);//Rect 源文件的一个矩形区域 
        	RectF rectF   = new RectF(rect);    
           	        	paint1.setAntiAlias(true);
           	canvas.drawARGB(0,0,0,0);
           	paint1.setColor(Color.parseColor("#D9D9D9"));//灰色   
           	canvas.drawRoundRect(rectF, 13, 13, paint1); }
           
           // The vertical step between letters, after reserving 14 scaled units at the top. For
           // example, a height of 1000, screenW 4 and 27 letters give (1000 - 56) / 26, truncated
           // to 36.
           int singleHeight = (int) ((height-14*screenW) / (letters.length - 1));
     
           for(int i = 0; i < letters.length; i++){  
               paint.setColor(getResources().getColor(R.color.all_text_color));  
               paint.setTextSize(11*screenW);  
               paint.setAntiAlias(true);  
               if(i == choose){  
            	   paint.setColor(Color.parseColor("#3399ff"));  
                   paint.setFakeBoldText(true);  
               }  
            	 //x表示要画的文字左边的x坐标，不是中心点的x坐标
                  float xPos = (width/2) - paint.measureText(letters[i])/2-5;  
                  //y表示要画的文字基线的y坐标，而不是外接矩形上边的y坐标
                  float yPos=0;
                  // The first letter's baseline sits at 14 scaled units, and later letters sit at
                  // singleHeight*i + 13 scaled units. For example, with a step of 36 and screenW
                  // 4, letter 1 is at 88 and letter 2 is at 124.
                  if(i==0){
                	  yPos=14*screenW;
                  }else{
                	  yPos=singleHeight*(i-1)+singleHeight+13*screenW;
                  }
                  canvas.drawText(letters[i], xPos, yPos  , paint);  
                  // The paint is reset after each letter so the chosen letter's blue color and
                  // bold text do not carry over; color and size are set again at the top of the
                  // loop.
                  paint.reset();//重置画笔  
               
               }  
           }  
           }  
      
        @Override  
        public boolean dispatchTouchEvent(MotionEvent event) {  
           final int action = event.getAction();  
           final float y = event.getY();//点击y坐标  
           final int oldChoose = choose;  
           final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;  
           // y is mapped to an index by its share of the full view height. For example, y 500 in a
           // height of 1000 with 26 letters gives 13. A y above or below the view gives an index
           // out of range, which the checks below skip.
           final int c = (int) (y/getHeight()*letters.length);//点击y坐标所占总高度的比例*A-Z数组长度=点击到了第几个①②  
      
           switch (action) {  
           case MotionEvent.ACTION_UP:  
               showBkg = false;  
               choose = -1;//   ①   
               invalidate();  
               break;  
      
           case MotionEvent.ACTION_DOWN:  
               showBkg = true;  
               // The selection changes only when the band differs from the current choice and a
               // listener is set. Without a listener, choose never changes.
               if(oldChoose != c && listener != null){  
                   if(c >= 0 && c < letters.length){  
                       listener.onTouchingLetterChanged(letters[c]);  
                       choose = c;  ////②
                       invalidate();  
                  }  
               }  
            
               break;  
      
            case MotionEvent.ACTION_MOVE:  
                if(oldChoose != c && listener != null){  
                   if(c >= 0 && c < letters.length){  
                       listener.onTouchingLetterChanged(letters[c]);  
                       choose = c;  
                      invalidate();  
                    }  
                }  
                break;   
            }  
           // Returns true for every event so the view keeps receiving the whole gesture. Since
           // super is not called, onTouchEvent is never reached.
           return true;  
        }  
      
        @Override  
        public boolean onTouchEvent(MotionEvent event) {  
           return super.onTouchEvent(event);  
        }  
      
        /** 
        * 向外公开的方法
        * @param onTouchingLetterChangedListener
        */  
        public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener){  
           this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;  
        }  
      
        /** 
        * 接口 
        */  
        public interface OnTouchingLetterChangedListener{  
           void onTouchingLetterChanged(String s);  
        }  
     
     }
