package rs.nis.snnp.mobile.common.fragments.home.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rs.nis.snnp.common.utils.FormatUtil;
import rs.nis.snnp.mobile.common.api.response.station.GroupPetrolStationsWithCoordData;
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData;
import rs.nis.snnp.mobile.common.api.response.station.StationAdditionalServiceData;
import rs.nis.snnp.mobile.common.api.response.station.StationProductData;
import rs.nis.snnp.mobile.common.data.map.direction.LatLngRadianData;
import rs.nis.snnp.mobile.common.data.map.direction.LineData;
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment;
import rs.nis.snnp.mobile.common.fragments.home.map.station.listeners.ChangeStationsForShowListener;
import rs.nis.snnp.mobile.common.fragments.home.map.station.listeners.FireChangeStationsForShowEventThread;
import rs.nis.snnp.mobile.common.utils.GeoUtils;
import rs.nis.snnp.mobile.common.utils.Intersection;
import rs.nis.snnp.mobile.common.utils.PolyUtil;
import rs.nis.snnp.mobile.common.Constants;

/**
 * Background worker that recomputes which petrol stations to show on the map. Filters apply in a
 * fixed order: search text, then additional services, then products, then route. Each pass runs
 * only after research() wakes the thread, and stopCurrentSearching() abandons a pass that is under
 * way.
 */
public class AddressSearchThread extends Thread {

    /**
     * Stations keyed by petrol station id. The route step looks visible ids up here to get the
     * station objects again.
     */
    private final HashMap<String, PetrolStationDetailsData> petrolStationFullDetailsList;

    /**
     * Working list in the order the passes keep. It holds the distance-sorted list when that is
     * available, otherwise the map values in hash order.
     */
    private final ArrayList<PetrolStationDetailsData> petrolStationFullDetailsSortedByUserList = new ArrayList<>();

    // referenca ka MapsFragment
    private final MapsFragment mapsFragment;

    private final List<ChangeStationsForShowListener> changeStationsForShowListenerList = new ArrayList<>();

    /**
     * Written on every text search, keyed by the formatted query. The entries are only written in
     * this class, never read.
     */
    private final HashMap<String, ArrayList<PetrolStationDetailsData>> cacheVisibleStationIdsBySearchKey = new HashMap<>();

    /**
     * Keyed by the selected service codes joined in list order, so ["A","B"] gives "AB".
     */
    private final HashMap<String, ArrayList<PetrolStationDetailsData>> cacheVisibleStationIdsByServiceFilters = new HashMap<>();

    /**
     * Keyed by the selected product codes joined in list order, like the service cache.
     */
    private final HashMap<String, ArrayList<PetrolStationDetailsData>> cacheVisibleStationIdsByProductFilters = new HashMap<>();

    /**
     * ako treba uslugu da ima izabrana u filteru
     */
    private final ArrayList<String> filterSelectedCodeAdditionalServiceList;

    /**
     * ako treba proizvod da ima izabran u filteru
     */
    private final ArrayList<String> filterSelectedProductCodeSapList;

    /**
     * ukupan spisak LatLngRadian za celok rute po putanji
     */
    private final ArrayList<LatLngRadianData> startEndAllRouteLatLngRadianPoints;

    /**
     * ukupan spisak LatLng linija za celok rute po putanji
     */
    private final ArrayList<LineData> startEndAllRouteLatLngLines;

    private boolean working = true;

    /**
     * When set, the next loop turn skips wait(), so a research() call that arrives while a pass is
     * running is not lost.
     */
    private boolean againSearch = false;

    /**
     * Cleared by stopCurrentSearching(). Every stage checks it and drops the pass without drawing.
     * Only research() sets it again.
     */
    private boolean currentSearching = false;

    /**
     * Lets run() swap in the distance-sorted list only once, the first time it becomes available
     * after construction.
     */
    private boolean fetchedSortedByCurrentUserDistance = false;

    /**
     * The single delivery thread still running, if any. It is stopped before a new one is started.
     */
    private FireChangeStationsForShowEventThread fireChangeStationsForShowEvent = null;

    public AddressSearchThread(HashMap<String, PetrolStationDetailsData> petrolStationFullDetailsList,
                               MapsFragment mapsFragment,
                               ArrayList<LatLngRadianData> startEndAllRouteLatLngRadianPoints,
                               ArrayList<LineData> startEndAllRouteLatLngLines,
                               ArrayList<String> filterSelectedCodeAdditionalServiceList,
                               ArrayList<String> filterSelectedProductCodeSapList) {
        this.petrolStationFullDetailsList = petrolStationFullDetailsList;
        this.mapsFragment = mapsFragment;
        // uzmi trenutna izabrane usluge u filterima
        this.filterSelectedCodeAdditionalServiceList = filterSelectedCodeAdditionalServiceList;
        // uzmi trenutne izabrane proizvode u filterima
        this.filterSelectedProductCodeSapList = filterSelectedProductCodeSapList;

        this.startEndAllRouteLatLngRadianPoints = startEndAllRouteLatLngRadianPoints;
        this.startEndAllRouteLatLngLines = startEndAllRouteLatLngLines;

        // spisak stanica sortiran po udaljenosti od trenutne lokacije korisnika
        if (mapsFragment.getHomePageActivity().getSortedByDistanceStationsList() != null &&
                !mapsFragment.getHomePageActivity().getSortedByDistanceStationsList().isEmpty()) {
            // Copied, not aliased, so the activity can replace or change its list without
            // disturbing a pass in progress.
            petrolStationFullDetailsSortedByUserList.addAll(mapsFragment.getHomePageActivity().getSortedByDistanceStationsList());
            fetchedSortedByCurrentUserDistance = true;
        } else {
            // Fallback with no distance order. run() replaces it once a sorted list appears.
            petrolStationFullDetailsSortedByUserList.addAll(petrolStationFullDetailsList.values());
        }

        // pokreni thread
        start();
    }

    /**
     * Wakes the worker for a new pass. The flags are set under the lock before notifyAll(). If the
     * worker is not waiting at that moment, againSearch = true makes its next turn skip wait() instead.
     */
    public void research() {
        // The monitor is the class object, so it is shared by every instance. Waking one search
        // thread wakes all threads waiting on it.
        synchronized (AddressSearchThread.class) {
            againSearch = true;
            currentSearching = true;
            // notify all threads waiting for ownership of lock,
            // the picked up thread will be determined by underlying VM
            AddressSearchThread.class.notifyAll();
        }
    }

    @Override
    public void run() {
        // One turn of this loop is one full pass. stopWorking() ends the loop after the thread is
        // woken.
        while (working) {
            // Blocks only when no request is pending.
            if (!againSearch) {
                // blocks until notify () or notifyAll () called from other thread
                // after return from wait () block, wait for synchronized (lock) block on lock -> lock.notifyAll ();
                synchronized (AddressSearchThread.class) {
                    try {
                        if (!againSearch && working) {
                            AddressSearchThread.class.wait();
                        }
                    } catch (InterruptedException e) {

                    } finally {
                        // notifyAll () executes immediately, but the lock object is still held
                        // until the synchronized (lock) block ends
                        // leaves the block, release the lock object, other threads waiting
                        // get ownership of the lock
                        AddressSearchThread.class.notifyAll();
                    }
                }
            }

            // Cleared before the pass starts, so a research() call made during the pass starts
            // another pass.
            againSearch = false;
            // stopWorking() sets working to false before notifying, so a woken thread exits here
            // without doing a pass.
            if (!working) {
                break;
            }

            try {
                // Short pause after waking, before the filter state and search query are read.
                sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // pretrazivanje svih stanica
            if (petrolStationFullDetailsSortedByUserList.size() == 0) {
                // ako nemam spisak stanica nemam sta ni da sortiram po udaljenosti od korisnika
                continue;
            } else {
                // proveri da li imam sortiran spisak stanica od trenutne lokacije korisnika
                if (!fetchedSortedByCurrentUserDistance &&
                        mapsFragment.getHomePageActivity().getSortedByDistanceStationsList() != null &&
                        !mapsFragment.getHomePageActivity().getSortedByDistanceStationsList().isEmpty()) {
                    // zameni spisak stanica spiskom sortiranim po udaljenosti
                    petrolStationFullDetailsSortedByUserList.clear();
                    // Replaces the fallback order with the distance order, so later results come
                    // out nearest first.
                    petrolStationFullDetailsSortedByUserList.addAll(mapsFragment.getHomePageActivity().getSortedByDistanceStationsList());
                    fetchedSortedByCurrentUserDistance = true;
                }
            }

            ArrayList<String> unvisibleStationIds = new ArrayList<>();
            ArrayList<String> visibleStationIds = new ArrayList<>();

            // An absent fragment or query counts as an empty search.
            String searchQuery = "";
            // search ako postoji
            if (mapsFragment.getFragmentShowDataFun() != null &&
                    mapsFragment.getFragmentShowDataFun().getFilterStationSearchQuery() != null) {
                searchQuery = FormatUtil.formatForSearch(mapsFragment.getFragmentShowDataFun().getFilterStationSearchQuery());
            }

            // Fast path with no search text, no filters and no route. Every station is visible in
            // distance order, and no grouped markers are drawn.
            if (searchQuery.isEmpty() &&
                    filterSelectedCodeAdditionalServiceList.isEmpty() &&
                    filterSelectedProductCodeSapList.isEmpty() &&
                    startEndAllRouteLatLngRadianPoints.isEmpty()) {
                // znaci prolazimo kroz vec sortiran spisak po trenutnoj korisnikovoj lokaciji
                // i filter u search box ne postoji
                for (PetrolStationDetailsData stationDetailsData : petrolStationFullDetailsSortedByUserList) {
                    visibleStationIds.add(stationDetailsData.getPetrolStationId());
                }

                // obavesti da su stanice za prikaz promenjene
                fireChangeStationsForShowEvent(new ArrayList<>(petrolStationFullDetailsSortedByUserList));

                // osvezi markere na mapi
                mapsFragment.drawMarkers(new ArrayList<>(), unvisibleStationIds, visibleStationIds);

                continue;
            }

            // presostala stanica -> mesto, naziv, adresa
            ArrayList<PetrolStationDetailsData> visibleStationByOnlySearchQuery =
                    getVisibleStationBySearchKey(searchQuery, petrolStationFullDetailsSortedByUserList);
            // Each stage below is followed by the same check. If stopCurrentSearching() ran
            // meanwhile, the stage output is thrown away and nothing is drawn.
            if (!currentSearching) {
                // search box query izgubio vaznost
                continue;
            }

            // uzmi one stanice koje postoje u spisaku filtriranih stanica po search query + dodatna usluga iz filtera
            ArrayList<PetrolStationDetailsData> visibleStationByServiceFilters =
                    getVisibleStationByServiceFilters(visibleStationByOnlySearchQuery);
            if (!currentSearching) {
                // dodatna usluga iz filtera izgubila vaznost
                continue;
            }


            // uzmi one stanice koje postoje u spisaku filtriranih stanica po search query + dodatna usluga iz filtera + roba iz filtera
            List<PetrolStationDetailsData> visibleStationByProducts =
                    getVisibleStationByProducts(visibleStationByServiceFilters);
            if (!currentSearching) {
                // roba iz filtera izgubila vaznost
                continue;
            }

            // uzmi one stanice koje postoje u spisaku filtriranih stanica po search query + dodatna usluga iz filtera + roba iz filtera + ruta po putanji
            ArrayList<PetrolStationDetailsData> visibleStationByRoutePoints =
                    getVisibleStationByRoutePoints(visibleStationByProducts);
            if (!currentSearching) {
                // ruta po putanji izgubila vaznost
                continue;
            }

            // Splits every station into visible and unvisible ids while keeping the working list
            // order. contains() is a linear scan, so this costs stations × visible.
            for (PetrolStationDetailsData stationDetailsData : petrolStationFullDetailsSortedByUserList) {
                if (visibleStationByRoutePoints.contains(stationDetailsData)) {
                    visibleStationIds.add(stationDetailsData.getPetrolStationId());
                } else {
                    unvisibleStationIds.add(stationDetailsData.getPetrolStationId());
                }
            }
            if (!currentSearching) {
                // dodatna usluga, proizvod iz filtera, ruta po putanji izgubili vaznost
                continue;
            }


            ArrayList<GroupPetrolStationsWithCoordData> markerStationGroupedListFinalVisible = new ArrayList<>();
            // With a route, visible stations are drawn as groups instead of single markers. Every
            // id then goes into the unvisible list, so single markers are hidden and only the
            // groups show.
            if (!startEndAllRouteLatLngRadianPoints.isEmpty()) {
                ArrayList<PetrolStationDetailsData> concreteVisibleStationIdListByStartEndRouteLatLngRadianPoints = new ArrayList<>();
                for (String petrolStationId : visibleStationIds) {
                    // Ids missing from the id map are skipped, not added as null.
                    if (petrolStationFullDetailsList.get(petrolStationId) != null) {
                        concreteVisibleStationIdListByStartEndRouteLatLngRadianPoints.add(petrolStationFullDetailsList.get(petrolStationId));
                    }
                }

                // preracunaj udaljenost od polazne tacke za ove stanice koje su vidljive (visibleStationIds)
                GeoUtils.recalculatePetrolStationsDistanceFormPetrolStation(concreteVisibleStationIdListByStartEndRouteLatLngRadianPoints,
                        mapsFragment.getLastStartLocationLatLng());


                //  uzmi samo one markere na kojima su stanice grupisane koje pripadaju visibleStationIds
                markerStationGroupedListFinalVisible =
                        GeoUtils.getMarkerStationGroupedByZoom(concreteVisibleStationIdListByStartEndRouteLatLngRadianPoints, (int) mapsFragment.getCurrentZoom());


                visibleStationIds.clear();
                unvisibleStationIds.clear();


                for (PetrolStationDetailsData stationDetailsData : petrolStationFullDetailsSortedByUserList) {
                    unvisibleStationIds.add(stationDetailsData.getPetrolStationId());
                }
            }

            if (!currentSearching) {
                // dodatna usluga, proizvod iz filtera, ruta po putanji izgubili vaznost
                continue;
            }

            // The listeners get the filtered station list, while drawMarkers gets the id split and
            // any groups.
            fireChangeStationsForShowEvent(visibleStationByRoutePoints);

            // osvezi markere na mapi
            mapsFragment.drawMarkers(markerStationGroupedListFinalVisible, unvisibleStationIds, visibleStationIds);
        }
    }

    /**
     * Text matching in six passes: exact town, exact name, exact address, then partial town, name
     * and address. Exact matches always come before partial ones. Within a pass the input order is
     * kept. A station is removed once it matches, so it appears at most once. Example: query "novi
     * sad" puts stations in that town first, then stations whose name merely contains the text.
     */
    private ArrayList<PetrolStationDetailsData> getVisibleStationBySearchKey(String searchQuery,
                                                                             List<PetrolStationDetailsData> sortedStationList) {
        ArrayList<PetrolStationDetailsData> visibleStationList = new ArrayList<>();
        // An empty query keeps every station, as a new list so callers may change it.
        if ("".equals(searchQuery)) {
            // search nije bitan kada i nema ga moguce je prikazati sve stanice
            return new ArrayList<>(sortedStationList);
        }


        // Working copy, so removing matched stations leaves the caller's list untouched.
        List<PetrolStationDetailsData> sortedStationListChecking = new ArrayList<>(sortedStationList);
        ArrayList<PetrolStationDetailsData> itemsToRemove = new ArrayList<>();


        // 1. prvo uporedi direktno mesto
        for (PetrolStationDetailsData stationDetailsData : sortedStationListChecking) {
            // uporedi sa mestom
            if (searchQuery.equals(stationDetailsData.getPetrolStationTownForSearch())) {
                itemsToRemove.add(stationDetailsData);
                visibleStationList.add(stationDetailsData);
            }
        }
        sortedStationListChecking.removeAll(itemsToRemove);
        itemsToRemove.clear();


        // 2. sada uporedi naziv stanice
        for (PetrolStationDetailsData stationDetailsData : sortedStationListChecking) {
            // uporedi sa nazivom stanice
            if (searchQuery.equals(stationDetailsData.getPetrolStationNameForSearch())) {
                itemsToRemove.add(stationDetailsData);
                visibleStationList.add(stationDetailsData);
            }
        }
        sortedStationListChecking.removeAll(itemsToRemove);
        itemsToRemove.clear();


        // 3. sada uporedi adresu
        for (PetrolStationDetailsData stationDetailsData : sortedStationListChecking) {
            // uporedi sa adresom stanice
            if (searchQuery.equals(stationDetailsData.getPetrolStationAddressForSearch())) {
                itemsToRemove.add(stationDetailsData);
                visibleStationList.add(stationDetailsData);
            }
        }
        sortedStationListChecking.removeAll(itemsToRemove);
        itemsToRemove.clear();


        // 4. sada uporedi sa mestom po delimicnom poklapanju
        for (PetrolStationDetailsData stationDetailsData : sortedStationListChecking) {
            // uporedi sa mestom
            if (stationDetailsData.getPetrolStationTownForSearch() != null &&
                    stationDetailsData.getPetrolStationTownForSearch().contains(searchQuery)) {
                itemsToRemove.add(stationDetailsData);
                visibleStationList.add(stationDetailsData);
            }
        }
        sortedStationListChecking.removeAll(itemsToRemove);
        itemsToRemove.clear();


        // 5. sada uporedi sa nazivom stanice u delimicnom poklapanju
        for (PetrolStationDetailsData stationDetailsData : sortedStationListChecking) {
            // uporedi sa nazivom stanice
            if (stationDetailsData.getPetrolStationNameForSearch() != null &&
                    stationDetailsData.getPetrolStationNameForSearch().contains(searchQuery)) {
                itemsToRemove.add(stationDetailsData);
                visibleStationList.add(stationDetailsData);
            }
        }
        sortedStationListChecking.removeAll(itemsToRemove);
        itemsToRemove.clear();


        // 6. sada uporedi sa adresom stanice u delimicnom poklapanju
        for (PetrolStationDetailsData stationDetailsData : sortedStationListChecking) {
            // uporedi sa adresom stanice
            if (stationDetailsData.getPetrolStationAddressForSearch() != null &&
                    stationDetailsData.getPetrolStationAddressForSearch().contains(searchQuery)) {
                itemsToRemove.add(stationDetailsData);
                visibleStationList.add(stationDetailsData);
            }
        }
        sortedStationListChecking.removeAll(itemsToRemove);

        cacheVisibleStationIdsBySearchKey.put(searchQuery, visibleStationList);

        return visibleStationList;
    }

    /**
     * A station passes only if it has every selected service code (AND). Example: with filter [A,
     * B], a station with services [A, C] is hidden and one with [A, B, C] is shown.
     */
    private ArrayList<PetrolStationDetailsData> getVisibleStationByServiceFilters(List<PetrolStationDetailsData> visibleStationByOnlySearchQuery) {
        String selectedCodesKey = "";
        for (String code : filterSelectedCodeAdditionalServiceList) {
            selectedCodesKey += code;
        }
        ArrayList<PetrolStationDetailsData> visibleStationList = new ArrayList<>();
        // No selected services means no filtering. The input is returned as a new list.
        if (filterSelectedCodeAdditionalServiceList.isEmpty()) {
            // search nije bitan kada i nema ga moguce je prikazati sve stanice
            return new ArrayList<>(visibleStationByOnlySearchQuery);
        }


        List<PetrolStationDetailsData> sortedStationListChecking = new ArrayList<>();
        sortedStationListChecking.addAll(visibleStationByOnlySearchQuery);

        for (Iterator<PetrolStationDetailsData> iterator = sortedStationListChecking.iterator();
             iterator.hasNext(); ) {
            PetrolStationDetailsData stationDetailsData = iterator.next();

            // With at least one service selected, a station with no services can never satisfy the
            // filter.
            if (stationDetailsData.getAdditionalServices() == null || stationDetailsData.getAdditionalServices().isEmpty()) {
                iterator.remove();
                // stanica nema nijedne dodatne usluge i bilo koja dodatna usluga ulazi u filter
                continue;
            }

            boolean checkingOk = true;
            // Iterates the selected codes while holding the list's own monitor. The finally block
            // wakes any thread waiting on that list.
            synchronized (filterSelectedCodeAdditionalServiceList) {
                try {
                    for (String code : filterSelectedCodeAdditionalServiceList) {
                        boolean checkingOkByCode = false;
                        for (StationAdditionalServiceData stationAdditionalServiceData : stationDetailsData.getAdditionalServices()) {
                            // Service entries with a null code are ignored instead of failing the
                            // comparison.
                            if (stationAdditionalServiceData.getAdditionalServiceCode() == null) {
                                continue;
                            }

                            if (!code.equals(stationAdditionalServiceData.getAdditionalServiceCode())) {
                                continue;
                            }

                            checkingOkByCode = true;
                            break;
                        }
                        if (!checkingOkByCode) {
                            checkingOk = false;
                            break;
                        }
                    }
                } finally {
                    filterSelectedCodeAdditionalServiceList.notifyAll();
                }
            }

            // jednoj stanica nedostaje neka od izabranih dodatnih usluga u filteru
            // ovu stanice ne treba prikazati
            if (!checkingOk) {
                continue;
            }

            // sve dodatne usluge u filteru se nalaze u dodatnim uslugama stanice
            // imamo pun poklopac filtera i dodatne usluge stanice
            // ovo jeste vidljiva stanica
            visibleStationList.add(stationDetailsData);
            iterator.remove();
        }


        cacheVisibleStationIdsByServiceFilters.put(selectedCodesKey, visibleStationList);

        return visibleStationList;
    }

    /**
     * Same AND rule as services, applied to product SAP codes. A selected code joins several SAP
     * codes with underscores and matches when one of them equals the station's product code.
     * Example: selected "11224_16021" is matched by a station product "16021", not by "1602".
     */
    private List<PetrolStationDetailsData> getVisibleStationByProducts(List<PetrolStationDetailsData> visibleStationByOnlySearchQuery) {
        String selectedCodesKey = "";
        for (String code : filterSelectedProductCodeSapList) {
            selectedCodesKey += code;
        }
        ArrayList<PetrolStationDetailsData> visibleStationList = new ArrayList<>();
        // No selected products means no filtering. The input is returned as a new list.
        if (filterSelectedProductCodeSapList.isEmpty()) {
            // search nije bitan kada i nema ga moguce je prikazati sve stanice
            return new ArrayList<>(visibleStationByOnlySearchQuery);
        }

        List<PetrolStationDetailsData> sortedStationListChecking = new ArrayList<>();
        sortedStationListChecking.addAll(visibleStationByOnlySearchQuery);

        for (Iterator<PetrolStationDetailsData> iterator = sortedStationListChecking.iterator(); iterator.hasNext(); ) {
            PetrolStationDetailsData stationDetailsData = iterator.next();

            // With products selected, a station with no products is always hidden.
            if (stationDetailsData.getProductsForPetrolStation() == null || stationDetailsData.getProductsForPetrolStation().isEmpty()) {
                iterator.remove();
                // stanica nema nijedne robe, a moze biti bilo koja roba
                continue;
            }

            boolean checkingOk = true;
            synchronized (filterSelectedProductCodeSapList) {
                try {
                    for (String code : filterSelectedProductCodeSapList) {
                        List<String> selectedSapCodes = Arrays.asList(code.split("_"));
                        boolean checkingOkByCode = false;
                        for (StationProductData stationProductData : stationDetailsData.getProductsForPetrolStation()) {
                            // Null product codes are skipped.
                            if (stationProductData.getProductCodeSap() == null) {
                                continue;
                            }

                            if (!selectedSapCodes.contains(stationProductData.getProductCodeSap())) {
                                continue;
                            }

                            checkingOkByCode = true;
                            break;
                        }

                        if (!checkingOkByCode) {
                            checkingOk = false;
                            break;
                        }

                    }
                } finally {
                    filterSelectedProductCodeSapList.notifyAll();
                }

            }

            // jednoj stanica nedostaje neka od izabranih artikala robe u filteru
            // ovu stanice ne treba prikazati
            if (!checkingOk) {
                continue;
            }

            // sve artikli robe u filteru se nalaze u artiklima robe stanice
            // imamo pun poklopac filtera i artikli robe stanice
            // ovo jeste vidljiva stanica
            visibleStationList.add(stationDetailsData);
            iterator.remove();
        }

        cacheVisibleStationIdsByProductFilters.put(selectedCodesKey, visibleStationList);

        return visibleStationList;
    }

    /**
     * Keeps stations near the route. A station must lie within a tolerance of 500.0 of the route
     * path. If it has check lines, one of them must also cross one of the route lines. A station
     * with no check lines is accepted on the distance test alone. A station with no coordinates is
     * never kept.
     */
    private ArrayList<PetrolStationDetailsData> getVisibleStationByRoutePoints(List<PetrolStationDetailsData> visibleStationByOnlySearchQuery) {
        ArrayList<PetrolStationDetailsData> visibleStationList = new ArrayList<>();

        // No route means no filtering. The input is returned as a new list.
        if (startEndAllRouteLatLngRadianPoints.isEmpty()) {
            // ruta po putanji nije bitna jer je i nema
            return new ArrayList<>(visibleStationByOnlySearchQuery);
        }

        List<PetrolStationDetailsData> sortedStationListChecking = new ArrayList<>();
        sortedStationListChecking.addAll(visibleStationByOnlySearchQuery);

        for (Iterator<PetrolStationDetailsData> iterator = sortedStationListChecking.iterator(); iterator.hasNext(); ) {
            // When cancelled, the list gathered so far is returned. The caller sees the cleared
            // flag and discards it.
            if (!currentSearching) {
                break;
            }
            PetrolStationDetailsData stationDetailsData = iterator.next();

            // proveri da li je stanica u blizini rute
            if (stationDetailsData.getLatLngRadian() == null) {
                continue;
            }

            if (!PolyUtil.isLocationOnEdgeOrPath(
                    stationDetailsData.getLatLngRadian(),
                    startEndAllRouteLatLngRadianPoints,
                    false,
                    false,
                    Constants.ALONG_ROUTE_STATION_DISTANCE_IN_METERS)
                    ) {
                continue;
            }

            if (!currentSearching) {
                break;
            }

            if (stationDetailsData.getRouteCheckCoordLines() == null || stationDetailsData.getRouteCheckCoordLines().isEmpty()) {
                // stanica nema linije za proveru rute, pa je prihvatamo
                // ovo jeste vidljiva stanica
                visibleStationList.add(stationDetailsData);
                continue;
            }


            // stanica je vidljiva ako se neka njena linija sece sa linijama rute
            boolean visibleStation = false;
            for (LineData stationRouteCheckLineData : stationDetailsData.getRouteCheckCoordLines()) {
                if (!currentSearching) {
                    break;
                }

                for (LineData startEndAllRouteLatLngLine : startEndAllRouteLatLngLines) {
                    if (Intersection.doLineSegmentsIntersect(stationRouteCheckLineData, startEndAllRouteLatLngLine)) {
                        // polazna linija i jedna od linija stanice se seku
                        visibleStationList.add(stationDetailsData);
                        visibleStation = true;
                        // The first crossing is enough, so the station is added only once.
                        break;
                    }
                }
                if (visibleStation) {
                    break;
                }
            }
        }

        return visibleStationList;
    }

    /**
     * The same list object is handed to each delivery thread, so later changes here are seen by a
     * running delivery.
     */
    public void addChangeStationsForShowListener(ChangeStationsForShowListener changeStationsForShowListener) {
        changeStationsForShowListenerList.add(changeStationsForShowListener);
    }

    public void removeChangeStationsForShowListener(ChangeStationsForShowListener changeStationsForShowListener) {
        changeStationsForShowListenerList.remove(changeStationsForShowListener);
    }

    /**
     * Stops any earlier delivery thread so only the newest station list reaches the listeners.
     * With no listeners, no thread is started.
     */
    private void fireChangeStationsForShowEvent(List<PetrolStationDetailsData> sortedStationList) {
        if (fireChangeStationsForShowEvent != null) {
            fireChangeStationsForShowEvent.stopWorking();
            fireChangeStationsForShowEvent = null;
        }

        // aktiviraj event za promenu stanica
        if (!changeStationsForShowListenerList.isEmpty()) {
            fireChangeStationsForShowEvent =
                    new FireChangeStationsForShowEventThread(sortedStationList, changeStationsForShowListenerList);
            fireChangeStationsForShowEvent.start();
        }
    }

    /**
     * The flag is set before notifying, so the woken worker sees it and leaves the loop. Listeners
     * are cleared so no later event reaches them.
     */
    public void stopWorking() {
        working = false;

        synchronized (AddressSearchThread.class) {
            // notify all threads waiting for ownership of lock,
            // the picked up thread will be determined by underlying VM
            AddressSearchThread.class.notifyAll();
        }

        changeStationsForShowListenerList.clear();
    }

    /**
     * Makes the current pass give up at its next check. The thread keeps running and waits for the
     * next research().
     */
    public void stopCurrentSearching() {
        currentSearching = false;

    }
}
