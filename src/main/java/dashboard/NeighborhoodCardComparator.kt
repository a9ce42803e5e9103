package dashboard

import com.quarebex.elbevex.data.NeighborhoodCard

/**
 * Newest "In Your Neighborhood" card first: dateAdded is an ISO date, so its text orders as the
 * date does; cards without one come last.
 */
class NeighborhoodCardComparator : Comparator<NeighborhoodCard> {
    override fun compare(a: NeighborhoodCard, b: NeighborhoodCard): Int =
        compareValues(b.dateAdded, a.dateAdded)
}
