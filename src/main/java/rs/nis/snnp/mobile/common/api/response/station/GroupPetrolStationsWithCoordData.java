/*
 * Holds one map coordinate together with the petrol stations grouped at it and an optional brand
 * name. The getters return the stored references, so changes made to the returned list show up in
 * this object.
 */
package rs.nis.snnp.mobile.common.api.response.station;

import java.util.ArrayList;

import rs.nis.snnp.common.data.LatLngData;

public class GroupPetrolStationsWithCoordData {

  private LatLngData coord;

  private String petrolStationBrand;

  /**
   * Stays null unless set by the two-argument constructor or the setter; the brand is only ever
   * set through its setter.
   */
  private ArrayList<PetrolStationDetailsData> petrolStations;

  public GroupPetrolStationsWithCoordData() {
  }

  public GroupPetrolStationsWithCoordData(LatLngData coord){
    this.coord = coord;
  }

  public GroupPetrolStationsWithCoordData(LatLngData coord, ArrayList<PetrolStationDetailsData> petrolStations) {
    this.coord = coord;
    this.petrolStations = petrolStations;
  }

  public LatLngData getCoord() {
    return coord;
  }

  public void setCoord(LatLngData coord) {
    this.coord = coord;
  }

  public ArrayList<PetrolStationDetailsData> getPetrolStations() {
    return petrolStations;
  }

  public void setPetrolStations(ArrayList<PetrolStationDetailsData> petrolStations) {
    this.petrolStations = petrolStations;
  }

  public String getPetrolStationBrand() {
    return petrolStationBrand;
  }

  public void setPetrolStationBrand(String petrolStationBrand) {
    this.petrolStationBrand = petrolStationBrand;
  }
}
