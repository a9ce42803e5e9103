/*
 * Contract for drawing clusters of ClusterItem values and for routing clicks on clusters, on
 * single items and on their info windows to listener types declared by ClusterManager.
 */
package cluster;

import java.util.Set;

import clustering.Cluster;
import clustering.ClusterItem;
import clustering.ClusterManager;

public interface ClusterRenderer<T extends ClusterItem> {
    void onAdd();

    void onRemove();

    void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> clusterClickListener);

    void setOnClusterInfoWindowClickListener(ClusterManager.OnClusterInfoWindowClickListener<T> clusterInfoWindowClickListener);

    void setOnClusterInfoWindowLongClickListener(ClusterManager.OnClusterInfoWindowLongClickListener<T> clusterInfoWindowLongClickListener);

    void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> clusterItemClickListener);

    void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> infoWindowclusterItemClickListener);

    void setOnClusterItemInfoWindowLongClickListener(ClusterManager.OnClusterItemInfoWindowLongClickListener<T> clusterItemInfoWindowLongClickListener);

    /**
     * The ? extends bound lets callers pass a set typed with any Cluster<T> subtype.
     */
    void onClustersChanged(Set<? extends Cluster<T>> clusters);
}
