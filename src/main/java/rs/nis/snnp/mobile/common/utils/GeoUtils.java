/*
 * Geographic helpers for station lists: distance in metres, degree and radian conversion, distance
 * sorting, and grouping stations into map markers by zoom. getMarkerStationGroupedByZoom first
 * orders stations into a nearest-neighbour chain through sortPetrolStationsPerBetweenDistance. It
 * then cuts the chain into groups whose members lie within a zoom-based radius of a reference
 * station, and places each group at the midpoint of its first and last member. The sorting methods
 * write computed distances into the station objects and reorder the lists they are given; the
 * synchronized ones share the class lock.
 */
package rs.nis.snnp.mobile.common.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rs.nis.snnp.common.data.LatLngData;
import rs.nis.snnp.mobile.common.api.response.station.GroupPetrolStationsWithCoordData;
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData;
import rs.nis.snnp.mobile.common.data.map.direction.LatLngRadianData;

public class GeoUtils {

    /**
     * For example, 180 degrees gives Math.PI.
     */
    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    public static double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    /**
     * Great-circle distance in metres from SphericalUtil; swapping the arguments gives the same
     * result.
     */
    public static double distance(LatLngData userCoord, LatLngData stationCoord) {
        LatLng userLatLng = new LatLng(userCoord.getLatitude(), userCoord.getLongitude());
        LatLng stationLatLng = new LatLng(stationCoord.getLatitude(), stationCoord.getLongitude());

        return SphericalUtil.computeDistanceBetween(userLatLng, stationLatLng);
    }

    public static LatLngRadianData latLngToLatLngRad(LatLngData latLngData) {
        return new LatLngRadianData(GeoUtils.deg2rad(latLngData.getLatitude()), GeoUtils.deg2rad(latLngData.getLongitude()));
    }

    /**
     * Fills distanceFromUser only when the flag is set and a user location exists; otherwise it
     * sorts by the values already stored. The sort is ascending, nearest first, and happens in
     * place.
     */
    public static synchronized void sortPetrolStationsByDistanceFromCurrentUserLocation
            (List<PetrolStationDetailsData> petrolStationDetailsDataList,
             LatLngData userCoord,
             boolean tryLoadPetrolStationsAfterReceiveLocation) {
        if (petrolStationDetailsDataList == null || petrolStationDetailsDataList.isEmpty()) {
            return;
        }

        if (tryLoadPetrolStationsAfterReceiveLocation &&
                userCoord != null) {
            for (PetrolStationDetailsData receivedData : petrolStationDetailsDataList) {
                double receivedDistance = distance(new LatLngData(receivedData.getLatitude(), receivedData.getLongitude()), new LatLngData
                        (userCoord.getLatitude(), userCoord.getLongitude()));

                receivedData.setDistanceFromUser(receivedDistance);
            }
        }

        Collections.sort(petrolStationDetailsDataList,
                (object1, object2) -> Double.compare(object1.getDistanceFromUser(), object2.getDistanceFromUser()));
    }

    /**
     * Stores each station's distance from the given point in distanceFromOtherStation and sorts
     * the list in place, ascending. A station at the point itself gets 0 and sorts first, and a
     * null point re-sorts by the stored values.
     */
    public static synchronized void recalculatePetrolStationsDistanceFormPetrolStation(ArrayList<PetrolStationDetailsData> petrolStationDetailsDataList, LatLngData latLngData) {
        if (petrolStationDetailsDataList == null || petrolStationDetailsDataList.isEmpty()) {
            return;
        }
        if (latLngData != null) {
            for (PetrolStationDetailsData receivedData : petrolStationDetailsDataList) {
                double receivedDistance = GeoUtils.distance(
                        new LatLngData(receivedData.getLatitude(), receivedData.getLongitude()), new LatLngData(latLngData.getLatitude(), latLngData.getLongitude()));

                receivedData.setDistanceFromOtherStation(receivedDistance);
            }
        }

        Collections.sort(petrolStationDetailsDataList,
                (object1, object2) -> Double.compare(object1.getDistanceFromOtherStation(), object2.getDistanceFromOtherStation()));
    }

    public static synchronized ArrayList<PetrolStationDetailsData> sortPetrolStationsByNorthWest(ArrayList<PetrolStationDetailsData> petrolStationDetailsDataList) {
        if (petrolStationDetailsDataList == null || petrolStationDetailsDataList.isEmpty()) {
            return null;
        }

        // Starts from the first station and replaces the candidate whenever a later station has a
        // greater latitude or a smaller longitude, so the result is the last such replacement in
        // list order.
        PetrolStationDetailsData petrolStationNorthWest = petrolStationDetailsDataList.get(0);
        for (PetrolStationDetailsData selectedObject : petrolStationDetailsDataList) {
            if (petrolStationNorthWest.getLatitude() < selectedObject.getLatitude() || petrolStationNorthWest.getLongitude() > selectedObject.getLongitude()) {
                petrolStationNorthWest = selectedObject;
            }
        }

        // Reorders the given list in place by distance from the chosen station and returns that
        // same list.
        recalculatePetrolStationsDistanceFormPetrolStation(petrolStationDetailsDataList, petrolStationNorthWest.getLatLng());
        return petrolStationDetailsDataList;
    }

    /**
     * Returns a new list in chain order. The input list keeps its order, but its station objects
     * get new distanceFromOtherStation values.
     */
    public static ArrayList<PetrolStationDetailsData> sortPetrolStationsPerBetweenDistance
            (ArrayList<PetrolStationDetailsData> petrolStationDetailsDataList) {
        ArrayList<PetrolStationDetailsData> copyPdsList = new ArrayList<>(petrolStationDetailsDataList);
        ArrayList<PetrolStationDetailsData> notDuplicatePdsList = new ArrayList<>();
        // Repeatedly take the first station and resort the rest by distance from the new first one
        while (copyPdsList.size() > 0) {
            notDuplicatePdsList.add(copyPdsList.get(0));
            copyPdsList.remove(0);

            // The first two picks keep their input order. Sorting the rest by distance from its
            // own first station keeps that station at the front with distance 0, so each later
            // pick is the remaining station nearest to the one just taken.
            if (copyPdsList.size() > 0) {
                recalculatePetrolStationsDistanceFormPetrolStation(copyPdsList, copyPdsList.get(0).getLatLng());
            }
        }

        return notDuplicatePdsList;
    }

    /**
     * Grouping radius in km per zoom level, halving at each level from 1 to 11 (3072 down to 3),
     * with 2 at zoom 12. Any other zoom, including negative values or values above 12, gives 0.
     */
    public static double geDistanceInKmForMApGroupingByZoom(int zoom) {
        switch (zoom) {
            case 0:
                return 3072;
            case 1:
                return 3072;
            case 2:
                return 1536;
            case 3:
                return 768;
            case 4:
                return 384;
            case 5:
                return 192;
            case 6:
                return 96;
            case 7:
                return 48;
            case 8:
                return 24;
            case 9:
                return 12;
            case 10:
                return 6;
            case 11:
                return 3;
            case 12:
                return 2;
        }

        return 0;
    }

    public static ArrayList<GroupPetrolStationsWithCoordData> getMarkerStationGroupedByZoom(ArrayList<PetrolStationDetailsData> notDuplicatePdsList, int zoom) {
        // Converts km to metres, so zoom 10 gives 6000 m. A radius of 0 means only stations at the
        // same point share a group.
        double maxDistance = 1000 * geDistanceInKmForMApGroupingByZoom(zoom);

        ArrayList<GroupPetrolStationsWithCoordData> groupPetrolStationsWithCoordDataList = new ArrayList<>();

        if (notDuplicatePdsList == null || notDuplicatePdsList.isEmpty()) {
            // Null or empty input returns an empty list, not null.
            return groupPetrolStationsWithCoordDataList;
        }

        ArrayList<PetrolStationDetailsData> sortDisanceDuplicatePdsList = sortPetrolStationsPerBetweenDistance(notDuplicatePdsList);

        // The first group starts empty; the loop adds its first station because that station is at
        // distance 0 from itself.
        GroupPetrolStationsWithCoordData groupPetrolStationsWithCoordData = new GroupPetrolStationsWithCoordData
                (sortDisanceDuplicatePdsList.get(0).getLatLng(), new ArrayList<>());
        groupPetrolStationsWithCoordData.setPetrolStationBrand(sortDisanceDuplicatePdsList.get(0).getPetrolStationBrand());

        groupPetrolStationsWithCoordDataList.add(groupPetrolStationsWithCoordData);

        // Stations within maxDistance of the group's reference station join the group; the first one
        // farther away starts a new group and becomes the new reference station
        PetrolStationDetailsData chekPetrolStationDetailsData = sortDisanceDuplicatePdsList.get(0);
        while (sortDisanceDuplicatePdsList.size() > 0) {
            // A fresh iterator starts after each new group, because the list was resorted by
            // distance from the new reference.
            Iterator<PetrolStationDetailsData> itPsd = sortDisanceDuplicatePdsList.iterator();
            while (itPsd.hasNext()) {
                PetrolStationDetailsData petrolStationDetailsData = itPsd.next();

                double distance = distance(new LatLngData(petrolStationDetailsData.getLatitude(), petrolStationDetailsData.getLongitude()),
                        new LatLngData(chekPetrolStationDetailsData.getLatitude(), chekPetrolStationDetailsData.getLongitude()));

                // Example with a 6000 m radius: if the stations 2 km and then 9 km from the
                // reference come in that order, the 2 km one joins the current group and the 9 km
                // one starts a new group.
                if (distance > maxDistance) {
                    // Sets the point of the finished group before the variable moves to the new
                    // one.
                    updateGroupCoordination(groupPetrolStationsWithCoordData);
                    groupPetrolStationsWithCoordData = new GroupPetrolStationsWithCoordData(
                            petrolStationDetailsData.getLatLng(), new ArrayList<>());
                    groupPetrolStationsWithCoordData.getPetrolStations().add(petrolStationDetailsData);
                    groupPetrolStationsWithCoordData.setPetrolStationBrand(petrolStationDetailsData.getPetrolStationBrand());

                    groupPetrolStationsWithCoordDataList.add(groupPetrolStationsWithCoordData);
                    // Removing through the iterator keeps this pass valid; the break leaves the
                    // iterator, which the resort below invalidates.
                    itPsd.remove();

                    recalculatePetrolStationsDistanceFormPetrolStation(sortDisanceDuplicatePdsList, petrolStationDetailsData.getLatLng());
                    chekPetrolStationDetailsData = petrolStationDetailsData;
                    break;
                } else {
                    groupPetrolStationsWithCoordData.getPetrolStations().add(petrolStationDetailsData);
                    itPsd.remove();
                }
            }
        }

        // The last group is never finished inside the loop, so its point is set here.
        updateGroupCoordination(groupPetrolStationsWithCoordData);

        return groupPetrolStationsWithCoordDataList;
    }

    /**
     * Sets the group point to the midpoint of the first and last member's latitude and longitude;
     * for example, 44.0/20.0 and 45.0/21.0 give 44.5/20.5. Groups of one keep their station's own
     * point.
     */
    private static void updateGroupCoordination(GroupPetrolStationsWithCoordData groupPetrolStationsWithCoordData) {
        if (groupPetrolStationsWithCoordData == null || groupPetrolStationsWithCoordData.getPetrolStations() == null) {
            return;
        }

        if (groupPetrolStationsWithCoordData.getPetrolStations().size() <= 1) {
            return;
        }

        int lastStationIndex = groupPetrolStationsWithCoordData.getPetrolStations().size() - 1;
        double latFirst = groupPetrolStationsWithCoordData.getPetrolStations().get(0).getLatitude();
        double latLast = groupPetrolStationsWithCoordData.getPetrolStations().get(lastStationIndex).getLatitude();
        double lonFirst = groupPetrolStationsWithCoordData.getPetrolStations().get(0).getLongitude();
        double lonLast = groupPetrolStationsWithCoordData.getPetrolStations().get(lastStationIndex).getLongitude();
        double latCent = (latFirst + latLast) / 2;
        double lonCent = (lonFirst + lonLast) / 2;

        groupPetrolStationsWithCoordData.setCoord(new LatLngData(latCent, lonCent));
    }
}
