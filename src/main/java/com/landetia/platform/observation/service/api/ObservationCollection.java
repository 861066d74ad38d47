/*
 * A list of observations that gives the collection its own concrete type, so
 * ObservationJsonFactory can name it as the class to read.
 */
package com.landetia.platform.observation.service.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class ObservationCollection extends ArrayList<Observation> {
  public ObservationCollection() {
    super();
  }

  public ObservationCollection(Observation... observations) {
    super(Arrays.asList(observations));
  }

  public ObservationCollection(Collection<Observation> observations) {
    super(observations);
  }
}
