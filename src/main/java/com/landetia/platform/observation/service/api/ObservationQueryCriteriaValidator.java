/*
 * Singleton validator for query criteria, called from ObservationQueryCriteria.check each time
 * criteria are built.
 */
package com.landetia.platform.observation.service.api;

import com.landetia.platform.dto.validation.AbstractDefaultDtoValidator;
import com.landetia.platform.validation.ValidationResponse;

public final class ObservationQueryCriteriaValidator extends AbstractDefaultDtoValidator<ObservationQueryCriteria> {

  /**
   * Holder defers creation until the first getInstance call, and class initialization ensures the
   * instance is created once even with concurrent callers.
   */
  private static final class Holder {
    private static final ObservationQueryCriteriaValidator INSTANCE = new ObservationQueryCriteriaValidator();
  }

  public static ObservationQueryCriteriaValidator getInstance() {
    return Holder.INSTANCE;
  }

  private ObservationQueryCriteriaValidator() {
  }

  /**
   * Applies only the base DTO validation; there are no criteria-specific rules.
   */
  @Override
  public ValidationResponse validate(ObservationQueryCriteria queryCriteria) {
    return super.validate(queryCriteria);
  }
}
