package app.taltetor;

import app.claims.viewmodel.AssignTalteTorViewModel;
import fk.j0_2;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator<T>{

    @Override
    public int compare(T rf1, T rf2) {
        // Both arguments are cast, so every element must be a TalteTor or a
        // ClassCastException is thrown.
        return j0_2.d(((AssignTalteTorViewModel.TalteTor)rf1).distance, ((AssignTalteTorViewModel.TalteTor)rf2).distance);
    }
}
