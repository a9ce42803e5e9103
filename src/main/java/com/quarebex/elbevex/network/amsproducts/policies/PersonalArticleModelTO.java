/*
 * Holds one scheduled personal article: a classification code and name, a description, and a
 * stated value.
 */
package com.quarebex.elbevex.network.amsproducts.policies;

public final class PersonalArticleModelTO {

    private String classificationCode;
    private String classificationName;
    private String descriptionText;
    /**
     * The stated value is a whole-number Long here, while the trailer's stated value is held as
     * text.
     */
    private Long statedValueAmount;

    public final String getClassificationCode() {
        return classificationCode;
    }

    public final String getClassificationName() {
        return classificationName;
    }

    public final String getDescriptionText() {
        return descriptionText;
    }

    public final Long getStatedValueAmount() {
        return statedValueAmount;
    }
}
