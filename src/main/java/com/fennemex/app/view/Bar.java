package com.fennemex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

class Bar {

    private final float mLeftX;
    private final float mRightX;
    private final float mY;
    private final float pricetop;
    private final float mTickHeight;
    private final float mTickStartY;
    private final float mTickEndY;
    private final Paint mPaint;
    private final Paint vPaint;
    private final Paint tPaint;
    private List<String> pricelist;
    private int mNumSegments;
    private float mTickDistance;

    Bar(Context context, float leftX, float y, float width, int mTickCount, float tickHeight, float barWeight, float PriceSize, int PriceColor, float pricetop, int RectColor) {
        context.getResources();
        mLeftX = leftX;
        mRightX = leftX + width;
        mY = y;
        mNumSegments = mTickCount - 1;
        // mTickCount must be at least 2; with 1 the segment count is 0 and the spacing becomes
        // infinite.
        mTickDistance = width / mNumSegments;
        this.pricetop = pricetop;
        mTickHeight = tickHeight;
        mTickStartY = mY - mTickHeight / 2;
        mTickEndY = mY + mTickHeight / 2;

        mPaint = new Paint();
        mPaint.setColor(RectColor);
        mPaint.setStrokeWidth(barWeight);
        mPaint.setAntiAlias(true);

        vPaint = new Paint();
        vPaint.setColor(RectColor);
        vPaint.setStrokeWidth(0.5f);
        vPaint.setAntiAlias(true);

        tPaint = new Paint();
        tPaint.setAntiAlias(true);
        tPaint.setTextSize(PriceSize);
        tPaint.setColor(PriceColor);
        tPaint.setStyle(Paint.Style.FILL);
        tPaint.setTextAlign(Paint.Align.CENTER);
        tPaint.setFakeBoldText(false);
    }

    void draw(Canvas canvas) {
        canvas.drawLine(mLeftX, mY, mRightX, mY, mPaint);

        drawTicks(canvas);
    }

    /**
     * Gets the left x-coordinate
     *
     * @return The left x-coordinate
     */
    float getLeftX() {
        return mLeftX;
    }

    /**
     * Gets the right x-coordinate
     *
     * @return The right x-coordinate
     */
    float getRightX() {
        return mRightX;
    }

    /**
     * Gets the nearest tick coordinate for the given thumb's x-coordinate.
     *
     * @param thumb The thumb to find the tick cordinate for
     * @return The nearest pixel position of the tick
     */
    float getNearestTickCoordinate(Thumb thumb) {
        final int nearestTickIndex = getNearestTickIndex(thumb);
        return mLeftX + nearestTickIndex * mTickDistance;
    }

    /**
     * Gets the nearest tick index for the given thumb's x-coordinate.
     *
     * @param thumb The thumb to find the tick cordinate for
     * @return The nearest index of the tick (0 - mTickCount)
     */
    int getNearestTickIndex(Thumb thumb) {
        // Adding half a spacing before the truncating division rounds to the closest tick; e.g.
        // spacing 100, x offset 149 gives 1, 151 gives 2.
        return (int) ((thumb.getX() - mLeftX + (mTickDistance / 2)) / mTickDistance);
    }

    /**
     * Sets the number of ticks.
     *
     * @param tickCount The number of ticks.
     */
    void setTickCount(int tickCount) {
        final float barLength = mRightX - mLeftX;
        // The bar length stays fixed; only the spacing changes, e.g. 300 px with 4 ticks gives 100
        // px.
        mNumSegments = tickCount - 1;
        mTickDistance = barLength / mNumSegments;
    }

    private void drawTicks(Canvas canvas) {
        float tickPosX;

        // The loop stops one short, so the last tick is drawn separately at mRightX to avoid float
        // drift from i * spacing.
        for (int i = 0; i < mNumSegments; i++) {
            tickPosX = mLeftX + i * mTickDistance;
            // Ticks run from 1.5 tick heights above the bar down to the bar line, not centred on
            // it.
            canvas.drawLine(tickPosX, mTickStartY - mTickHeight / 2, tickPosX, mY, vPaint);
            // pricelist needs at least tickCount entries, one label per tick, or get throws.
            if (pricelist != null && pricelist.size() > 0) {
                canvas.drawText(pricelist.get(i), tickPosX, this.mY + pricetop, tPaint);
            }
        }

        canvas.drawLine(mRightX, mTickStartY - mTickHeight / 2, mRightX, mY, vPaint);
        if (pricelist != null && pricelist.size() > 0) {
            canvas.drawText(pricelist.get(mNumSegments), mRightX, this.mY + pricetop, tPaint);
        }

    }

    public List<String> getPricelist() {
        return pricelist;
    }

    public void setPricelist(List<String> list) {
        this.pricelist = list;
    }
}
