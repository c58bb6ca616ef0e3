/*
 * Holds a choice count and an option count for each of room, ticket and food, as six ints. The
 * first five are filled by fastjson from the keys named in their @JSONField annotations, and every
 * accessor is plain with no checks.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 客人选择规则类
 *
 */
public class ProductChoiceRuleYCFDTO {

    /**
     * Each count defaults to 0 when its key is absent, so a zero can mean either missing or a real
     * zero.
     */
    @JSONField(name = "RoomChoiceNum")
    private int roomChoiceNum;
    @JSONField(name = "RoomOptionNum")
    private int roomOptionNum;
    @JSONField(name = "TicketChoiceNum")
    private int ticketChoiceNum;
    @JSONField(name = "TicketOptionNum")
    private int ticketOptionNum;
    @JSONField(name = "FoodChoiceNum")
    private int foodChoiceNum;
    @JSONField(name = "")
    private int FoodOptionNum;

    public int getRoomChoiceNum() {
        return roomChoiceNum;
    }

    public void setRoomChoiceNum(int roomChoiceNum) {
        this.roomChoiceNum = roomChoiceNum;
    }

    public int getRoomOptionNum() {
        return roomOptionNum;
    }

    public void setRoomOptionNum(int roomOptionNum) {
        this.roomOptionNum = roomOptionNum;
    }

    public int getTicketChoiceNum() {
        return ticketChoiceNum;
    }

    public void setTicketChoiceNum(int ticketChoiceNum) {
        this.ticketChoiceNum = ticketChoiceNum;
    }

    public int getTicketOptionNum() {
        return ticketOptionNum;
    }

    public void setTicketOptionNum(int ticketOptionNum) {
        this.ticketOptionNum = ticketOptionNum;
    }

    public int getFoodChoiceNum() {
        return foodChoiceNum;
    }

    public void setFoodChoiceNum(int foodChoiceNum) {
        this.foodChoiceNum = foodChoiceNum;
    }

    /**
     * Reads the capitalised FoodOptionNum field, unlike the lower-case names of the other five
     * counts.
     */
    public int getFoodOptionNum() {
        return FoodOptionNum;
    }

    public void setFoodOptionNum(int foodOptionNum) {
        FoodOptionNum = foodOptionNum;
    }
}
