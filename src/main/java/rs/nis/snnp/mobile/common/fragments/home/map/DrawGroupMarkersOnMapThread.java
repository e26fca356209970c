/*
 * Draws one map marker per station group. The constructor starts the thread at once, and run
 * passes all of the drawing to the home activity's UI thread. On that thread the markers in the
 * shared list are removed first. Then one marker option is built per group, with an icon from
 * getBitmapMarker and a tag of the group's station ids. The markers the map view adds replace the
 * old ones in that same list, so the caller holds the current set. stopDraw clears a flag that the
 * UI work checks between steps, which lets a later draw cut this one short.
 */
package rs.nis.snnp.mobile.common.fragments.home.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rs.nis.snnp.common.general.CommonGlobalContext;
import rs.nis.snnp.mobile.common.R;
import rs.nis.snnp.mobile.common.api.response.station.GroupPetrolStationsWithCoordData;
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData;
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment;
import rs.nis.snnp.mobile.common.maps.MarkerDorveDex;
import rs.nis.snnp.mobile.common.maps.MarkerOptionsDorveDex;

public class DrawGroupMarkersOnMapThread extends Thread{

    /**
     * Finished icons, keyed by the raw brand text plus the group size (for example "nis petrol3");
     * these may have the count drawn on them.
     */
    private final HashMap<String, Bitmap> stationBrandNumberIconsCache = new HashMap<>();
    /**
     * Base icons before any number is drawn, keyed by icon family plus group size such as "nis3",
     * or by "drive_cafe" for every size.
     */
    private final HashMap<String, Bitmap> stationBrandBitmapCache = new HashMap<>();
    private final ArrayList<GroupPetrolStationsWithCoordData> groupPetrolStationsWithCoordDataList;
    private final MapsFragment mapsFragment;
    /**
     * Once this is false, the UI work returns at its next check; if that happens after the old
     * markers were removed, this draw leaves no group markers on the map.
     */
    private boolean working = true;
    private final ArrayList<MarkerDorveDex> alreadyDrawPetrolStationGroupMarkerList;

    public DrawGroupMarkersOnMapThread(MapsFragment mapsFragment,
                                       ArrayList<GroupPetrolStationsWithCoordData> groupPetrolStationsWithCoordDataList,
                                       ArrayList<MarkerDorveDex> alreadyDrawPetrolStationGroupMarkerList){
        this.mapsFragment = mapsFragment;
        this.groupPetrolStationsWithCoordDataList = groupPetrolStationsWithCoordDataList;
        this.alreadyDrawPetrolStationGroupMarkerList = alreadyDrawPetrolStationGroupMarkerList;
        // Starts the thread itself, so creating an instance is enough to draw; both lists must be
        // ready before the call.
        this.start();
    }

    @Override
    public void run() {

        // With no current activity nothing is posted, and the map stays as it was.
        if(CommonGlobalContext.Companion.getInstance().getCurrentActivity() == null){
            return;
        }

        // Removing and adding markers touches the map view, so the whole job runs on the UI thread
        // and this thread only posts it.
        mapsFragment.getHomePageActivity().runOnUiThread(() -> {

                    if(mapsFragment.getMapView() == null){
                        return;
                    }

                    if(!working)return;

                    // Removing before adding keeps old and new group markers from showing
                    // together, and clearing the list keeps it from holding markers already taken
                    // off the map.
                    for (MarkerDorveDex marker : alreadyDrawPetrolStationGroupMarkerList){
                        marker.remove(mapsFragment.getHomePageActivity());
                    }
                    alreadyDrawPetrolStationGroupMarkerList.clear();

                    if(!working)return;

                    ArrayList<MarkerOptionsDorveDex> markerOptionsList = new ArrayList<>();
                    for (GroupPetrolStationsWithCoordData groupData : groupPetrolStationsWithCoordDataList) {
                        // Stopping inside this loop drops every option built so far, because none
                        // are added until the loop ends.
                        if(!working)return;

                        MarkerOptionsDorveDex options = new MarkerOptionsDorveDex();

                        options.setPosition(groupData.getCoord());
                        // The icon is null if building the bitmap threw.
                        options.setIconBitmap(getBitmapMarker(groupData));

                        // The marker tag holds the comma separated ids of all stations in the group
                        List<String> stationIds = new ArrayList<>(groupData.getPetrolStations().size());
                        for (PetrolStationDetailsData station : groupData.getPetrolStations()) {
                            stationIds.add(station.getPetrolStationId());
                        }
                        String joinTag = TextUtils.join(",", stationIds);
                        options.setMarkerTag(joinTag);

                        markerOptionsList.add(options);
                    }
                    // All markers are added in one call, and the list the map view returns is what
                    // the shared list keeps.
                    ArrayList<MarkerDorveDex> newMarkers = mapsFragment.getMapView().addMarkers(mapsFragment.getHomePageActivity(), markerOptionsList);
                    alreadyDrawPetrolStationGroupMarkerList.addAll(newMarkers);
        });
    }

    /**
     * Only asks the UI work to stop at its next check; it does not undo markers already removed or
     * added.
     */
    public void stopDraw(){
        working = false;
    }

    /**
     * Returns the icon for a group, with the station count drawn on it when the group has more
     * than one station, or null if any step throws. Example: a "nis" group of 3 has the key
     * "nis3"; on a cache miss the nis_with_number_icon base is loaded, copied, and "3" is drawn on
     * the copy.
     */
    public Bitmap getBitmapMarker(GroupPetrolStationsWithCoordData groupPetrolStationsWithCoordData){
        try {
            Bitmap bitmap;
            // A null brand is treated as empty brand text when the key is built.
            String petrolStationBrand = groupPetrolStationsWithCoordData.getPetrolStationBrand() == null ? "" :
                    groupPetrolStationsWithCoordData.getPetrolStationBrand();
            String brandKey = petrolStationBrand + groupPetrolStationsWithCoordData.getPetrolStations().size();

            // A cache hit returns the finished icon and skips both the base lookup and the text
            // drawing.
            if(stationBrandNumberIconsCache.get(brandKey) != null){
                return stationBrandNumberIconsCache.get(brandKey);
            }else {
                Resources resources = mapsFragment.getHomePageActivity().getResources();

                // Groups without a brand fall back to the gazprom icons.
                if(groupPetrolStationsWithCoordData == null ||
                        groupPetrolStationsWithCoordData.getPetrolStationBrand() == null){
                    String choosenBrand = "gazprom" + groupPetrolStationsWithCoordData.getPetrolStations().size();
                    if(stationBrandBitmapCache.get(choosenBrand) != null){
                        bitmap = stationBrandBitmapCache.get(choosenBrand);
                    }else {
                        if(groupPetrolStationsWithCoordData.getPetrolStations().size() > 1){
                            bitmap = mapsFragment.getMapView().getBitmapByResource(mapsFragment.getHomePageActivity(), R.drawable.gazprom_with_number_icon);
                        }else {
                            bitmap = mapsFragment.getMapView().getBitmapByResource(mapsFragment.getHomePageActivity(), R.drawable.marker_gazprom);
                        }
                        stationBrandBitmapCache.put(choosenBrand, bitmap);
                    }
                }else {
                    // Only exact lower-case brand texts get a code. Codes 1 and 2 and the
                    // unmatched value -1 all reach the default branch and get gazprom icons.
                    int brandCode = -1;
                    switch (groupPetrolStationsWithCoordData.getPetrolStationBrand()){
                        case "gazprom":
                            brandCode = 1;
                            break;
                        case "gazprom lite":
                            brandCode = 2;
                            break;
                        case "nis":
                            brandCode = 3;
                            break;
                        case "nis petrol":
                            brandCode = 4;
                            break;
                        case "drive cafe":
                            brandCode = 5;
                            break;
                    }
                    switch (brandCode){
                        case 3:
                        case 4:
                            // "nis" and "nis petrol" share base icons, so both base keys begin
                            // with "nis".
                            String choosenBrand = "nis" + groupPetrolStationsWithCoordData.getPetrolStations().size();
                            if(stationBrandBitmapCache.get(choosenBrand) != null){
                                bitmap = stationBrandBitmapCache.get(choosenBrand);
                            }else {
                                if(groupPetrolStationsWithCoordData.getPetrolStations().size() > 1){
                                    bitmap = mapsFragment.getMapView().getBitmapByResource(mapsFragment.getHomePageActivity(), R.drawable.nis_with_number_icon);
                                }else {
                                    bitmap = mapsFragment.getMapView().getBitmapByResource(mapsFragment.getHomePageActivity(), R.drawable.marker_nis);
                                }
                                stationBrandBitmapCache.put(choosenBrand, bitmap);
                            }
                            break;
                        case 5:
                            // Drive cafe uses one base icon for every group size, decoded from
                            // resources with BitmapFactory rather than through the map view;
                            // larger groups still get the count drawn on it below.
                            if(stationBrandBitmapCache.get("drive_cafe") != null){
                                bitmap = stationBrandBitmapCache.get("drive_cafe");
                            }else {
                                bitmap = BitmapFactory.decodeResource(resources, R.drawable.marker_drive_cafe);
                                stationBrandBitmapCache.put("drive_cafe", bitmap);
                            }
                            break;
                        default:
                            choosenBrand = "gazprom" + groupPetrolStationsWithCoordData.getPetrolStations().size();
                            if(stationBrandBitmapCache.get(choosenBrand) != null){
                                bitmap = stationBrandBitmapCache.get(choosenBrand);
                            }else {
                                // Groups of two or more use the numbered base, and single stations
                                // use the plain marker.
                                if(groupPetrolStationsWithCoordData.getPetrolStations().size() > 1){
                                    bitmap = mapsFragment.getMapView().getBitmapByResource(mapsFragment.getHomePageActivity(), R.drawable.gazprom_with_number_icon);
                                }else {
                                    bitmap = mapsFragment.getMapView().getBitmapByResource(mapsFragment.getHomePageActivity(), R.drawable.marker_gazprom);
                                }
                                stationBrandBitmapCache.put(choosenBrand, bitmap);
                            }
                            break;
                    }
                }
                int size = groupPetrolStationsWithCoordData.getPetrolStations().size();
                // Single-station groups keep the base bitmap itself, so their finished cache entry
                // is the same object as the base entry.
                if (size > 1) {
                    // Draw the number of grouped stations on a mutable copy of the icon
                    int paddingTop = 5;
                    float scale = resources.getDisplayMetrics().density;
                    Bitmap.Config bitmapConfig = bitmap.getConfig();

                    // getConfig can return null, and ARGB_8888 then gives the copy a usable
                    // format.
                    if (bitmapConfig == null) {
                        bitmapConfig = Bitmap.Config.ARGB_8888;
                    }

                    // The copy is mutable, as Canvas requires, and it keeps the cached base free
                    // of drawn numbers so other sizes can reuse it.
                    bitmap = bitmap.copy(bitmapConfig, true);

                    Canvas canvas = new Canvas(bitmap);
                    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setColor(Color.WHITE);
                    // Text size is 14 density-independent pixels, for example 28 px at density
                    // 2.0.
                    textPaint.setTextSize(14 * scale);
                    textPaint.setFakeBoldText(true);
                    textPaint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
                    Rect textBounds = new Rect();
                    String sizeStr = String.valueOf(size);
                    textPaint.getTextBounds(sizeStr, 0, sizeStr.length(), textBounds);
                    // Centres the count across the icon's width; for example, a 60 px icon with 16
                    // px wide text gives x = 22.
                    int x = (bitmap.getWidth() - textBounds.width()) / 2;
                    int y = (bitmap.getHeight() + textBounds.height()) / 2;
                    // The baseline sits 5 px below the text height from the top, so a text height
                    // of 20 px puts the baseline at 25 px.
                    canvas.drawText(String.valueOf(size), x, textBounds.height() + paddingTop, textPaint);
                }
                // Stored so that later groups with the same brand text and size reuse the finished
                // icon.
                stationBrandNumberIconsCache.put(brandKey, bitmap);

                return stationBrandNumberIconsCache.get(brandKey);
            }
        }catch (Exception e){
            return null;
        }
    }
}
