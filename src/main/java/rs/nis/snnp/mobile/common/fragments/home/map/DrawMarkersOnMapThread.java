/*
 * Shows or hides existing station markers by id. The constructor starts the thread, which posts to
 * the current activity's UI thread a map from each known marker to the one show flag. That map
 * then goes to the map view in a single call. Ids without a marker are skipped, and stopDraw makes
 * the loop return before the map view is called.
 */
package rs.nis.snnp.mobile.common.fragments.home.map;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

import rs.nis.snnp.common.general.CommonGlobalContext;
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment;
import rs.nis.snnp.mobile.common.maps.MarkerDorveDex;

public class DrawMarkersOnMapThread extends Thread{

    /**
     * One flag applies to every listed marker: true shows them and false hides them.
     */
    private final boolean show;
    private boolean working = true;
    private final HashMap<String, MarkerDorveDex> petrolStationMarkersList;
    private final List<String> petrolStationIdList;
    private final MapsFragment mapsFragment;

    public DrawMarkersOnMapThread(boolean show, HashMap<String, MarkerDorveDex> petrolStationMarkersList,
                                  List<String> petrolStationIdList,
                                  MapsFragment mapsFragment){
        this.show = show;
        this.petrolStationMarkersList = petrolStationMarkersList;
        this.petrolStationIdList = petrolStationIdList;
        this.mapsFragment = mapsFragment;
        this.start();
    }

    @Override
    public void run() {

        if(CommonGlobalContext.Companion.getInstance().getCurrentActivity() == null){
            return;
        }

        CommonGlobalContext.Companion.getInstance().getCurrentActivity().runOnUiThread(() -> {

                    if(mapsFragment.getMapView() == null){
                        return;
                    }

                    HashMap<MarkerDorveDex, Boolean> newChangedData = new HashMap<>();
                    // A null or empty id list still reaches the map view, as an empty map.
                    if (petrolStationIdList != null) {
                        if (petrolStationIdList.size() > 0) {
                            for (String petrolStationId : petrolStationIdList) {
                                // Returning here skips the map view call, so no marker changes at
                                // all.
                                if (!working) {
                                    return;
                                }
                                if (petrolStationMarkersList.get(petrolStationId) != null) {
                                    newChangedData.put(petrolStationMarkersList.get(petrolStationId), show);
                                }
                            }
                            Log.i("TEMP_TEST", "CounterExecuted: 0");
                        }
                    }

                    mapsFragment.getMapView().setsMarkersShowHidden(mapsFragment.getHomePageActivity(), newChangedData);
        });
    }

    public void stopDraw(){
        working = false;
    }
}
