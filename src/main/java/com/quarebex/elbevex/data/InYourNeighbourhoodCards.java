/*
 * Wraps the list of neighborhood cards, returned as stored and null if never set.
 */
package com.quarebex.elbevex.data;

import java.util.List;

public final class InYourNeighbourhoodCards {
    public static final int $stable = 8;
    private List<NeighborhoodCard> cardList;

    public final List<NeighborhoodCard> getCardList() {
        return this.cardList;
    }
}
