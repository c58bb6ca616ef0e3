/*
 * Holds rule data for a product decoded from JSON: head-count and night ranges, two names, one
 * choice rule, lists of constraints and reserve rules, and a supplement object. Fields bind to
 * capitalized JSON keys through @JSONField and are exposed by plain accessors; the nested DTO
 * types carry the rule details, and nothing here validates or combines values.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.ProductChoiceRuleYCFDTO;
import com.fennemex.app.domain.ProductConstraintYCFDTO;
import com.fennemex.app.domain.ProductReserveRuleYCFDTO;
import com.fennemex.app.domain.YaochufaRuleSupplementDTO;

import java.util.List;

public class GetProductReserveRuleReceive {

    /**
     * MinNum
     */
    @JSONField(name = "MinNum")
    private int minNum;

    /**
     * MaxNum
     */
    @JSONField(name = "MaxNum")
    private int maxNum;

    /**
     * MinNight
     */
    @JSONField(name = "MinNight")
    private int minNight;

    /**
     * MaxNight
     */
    @JSONField(name = "MaxNight")
    private int maxNight;

    /**
     * 目的地名称
     */
    @JSONField(name = "PoiName")
    private String poiName;
    /**
     * 产品名称
     */
    @JSONField(name = "ProductName")
    private String productName ;

    /**
     * ChoiceRule is a single nested object while Constraint and ReserveRule are arrays; each of
     * the three stays null when its key is absent.
     */
    @JSONField(name = "ChoiceRule")
    private ProductChoiceRuleYCFDTO choiceRule;

    @JSONField(name = "Constraint")
    private List<ProductConstraintYCFDTO> constraint;

    @JSONField(name = "ReserveRule")
    private List<ProductReserveRuleYCFDTO> reserveRule;

    /**
     * YaochufaRuleSupplementDTO
     */
    @JSONField(name = "RuleSupplement")
    private YaochufaRuleSupplementDTO ruleSupplement;

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * MinNum and MaxNum are independent ints defaulting to 0; nothing checks their order, so
     * MinNum 4 with MaxNum 2 is stored as given.
     */
    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * MinNight and MaxNight follow the same rules: 0 when absent and no ordering enforced.
     */
    public int getMinNight() {
        return minNight;
    }

    public void setMinNight(int minNight) {
        this.minNight = minNight;
    }

    public int getMaxNight() {
        return maxNight;
    }

    public void setMaxNight(int maxNight) {
        this.maxNight = maxNight;
    }

    public ProductChoiceRuleYCFDTO getChoiceRule() {
        return choiceRule;
    }

    public void setChoiceRule(ProductChoiceRuleYCFDTO choiceRule) {
        this.choiceRule = choiceRule;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes show through this object;
     * null when the key was missing.
     */
    public List<ProductConstraintYCFDTO> getConstraint() {
        return constraint;
    }

    public void setConstraint(List<ProductConstraintYCFDTO> constraint) {
        this.constraint = constraint;
    }

    public List<ProductReserveRuleYCFDTO> getReserveRule() {
        return reserveRule;
    }

    public void setReserveRule(List<ProductReserveRuleYCFDTO> reserveRule) {
        this.reserveRule = reserveRule;
    }

    /**
     * Returns the object bound from RuleSupplement, or null if that key was absent.
     */
    public YaochufaRuleSupplementDTO getRuleSupplement() {
        return ruleSupplement;
    }

    public void setRuleSupplement(YaochufaRuleSupplementDTO ruleSupplement) {
        this.ruleSupplement = ruleSupplement;
    }
}
