/*
 * Wraps the three View.MeasureSpec mode constants in an enum, so that a packed measure spec can be
 * turned back into a named mode.
 */
package com.fennemex.app.view;

import android.view.View;

public enum  MeasureSpecMode {

    AT_MOST(View.MeasureSpec.AT_MOST),EXACTLY(View.MeasureSpec.EXACTLY),UNSPECIFIED(View.MeasureSpec.UNSPECIFIED);

    private final int modeValue;

    private  MeasureSpecMode(int modeValue){

        this.modeValue = modeValue;

    }


    public int getModeValue(){

        return modeValue;

    }


    public static MeasureSpecMode getMode(int measureSpec){

        //通过二进制与运算拿到当前模式

        int specMode = View.MeasureSpec.getMode(measureSpec);

        //遍历枚举，找到对应的模式

        for(MeasureSpecMode mode:MeasureSpecMode.values()){

            if(mode.getModeValue() == specMode){

                return mode;

            }

        }

        // Reached only if the extracted mode matches none of the three constants, in which case
        // callers get null.
        return null;

    }

}
