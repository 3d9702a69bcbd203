/*
 * Gson target for the card score-info response: level and the three scores as strings, plus the
 * points history.
 */
package com.syvero.toon.business.basicmodule.card.bean.net;

import java.util.List;

/**
 * 名片积分与等级：分数均为整数字符串
 */
public class TNPGetCardScoreInfoOutput {
    private String level;
    /**
     * The scores are kept as strings, so a caller needing numbers must parse them; Gson leaves any
     * field missing from the response null.
     */
    private String cardTotalScore;
    private String nextLevelScore;
    private String levelScore;
    /**
     * Gson leaves this null when the response carries no list.
     */
    private List<TNPCardIntegralBean> integralList;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCardTotalScore() {
        return cardTotalScore;
    }

    public void setCardTotalScore(String cardTotalScore) {
        this.cardTotalScore = cardTotalScore;
    }

    public String getNextLevelScore() {
        return nextLevelScore;
    }

    public void setNextLevelScore(String nextLevelScore) {
        this.nextLevelScore = nextLevelScore;
    }

    public String getLevelScore() {
        return levelScore;
    }

    public void setLevelScore(String levelScore) {
        this.levelScore = levelScore;
    }

    public List<TNPCardIntegralBean> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<TNPCardIntegralBean> integralList) {
        this.integralList = integralList;
    }
}
