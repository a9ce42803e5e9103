/*
 * Tracks map objects in marker groups and routes a Google map's marker events to the registry.
 * markerGroups maps each object to the group whose set holds it, so removals update both together.
 * The constructor posts listener setup to the main looper, so events are hooked only after
 * construction returns and the main thread runs that task.
 */
package maps.marker;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class MapObjectRegistry<O, C extends MapObjectRegistry.MarkerGroup> {

    /**
     * Clearing takes each marker off the map and out of markerGroups before emptying the set,
     * leaving no stale lookups.
     */
    public class MarkerGroup {
        public final LinkedHashSet markers = new LinkedHashSet();

        public final void clear() {
            Set<O> markersToRemove = markers;
            for (O m : markersToRemove) {
                ((Marker) m).remove();
                markerGroups.remove(m);
            }
            markers.clear();
        }
    }

    public final GoogleMap map;
    public final HashMap<O, MarkerGroup> markerGroups = new HashMap();

    public MapObjectRegistry(GoogleMap map) {
        new HashMap();
        this.map = map;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Route the map's marker and info window events to the registry
                MarkerRegistry registry = (MarkerRegistry) MapObjectRegistry.this;
                GoogleMap targetMap = registry.map;
                if (targetMap != null) {
                    targetMap.setOnInfoWindowClickListener(registry);
                    targetMap.setOnInfoWindowLongClickListener(registry);
                    targetMap.setOnMarkerClickListener(registry);
                    targetMap.setOnMarkerDragListener(registry);
                    targetMap.setInfoWindowAdapter(registry);
                }
            }
        });
    }

    /**
     * Only a marker found in its group's set is removed from the map; an unknown marker is left
     * untouched.
     */
    public final void removeMarker(Object marker) {
        MarkerGroup group = markerGroups.get(marker);
        if (group != null && group.markers.remove(marker)) {
            markerGroups.remove(marker);
        } else {
            return;
        }
        ((Marker)marker).remove();
    }
}
