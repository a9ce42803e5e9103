package app.taltetor;

import app.claims.viewmodel.AssignTalteTorViewModel;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator<T>{

    @Override
    public int compare(T rf1, T rf2) {
        // Both arguments are cast, so every element must be a TalteTor or a
        // ClassCastException is thrown.
        return ComparisonsKt.compareValues(((AssignTalteTorViewModel.TalteTor)rf1).getDistance(), ((AssignTalteTorViewModel.TalteTor)rf2).getDistance());
    }
}
