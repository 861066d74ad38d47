/*
 * Converts between Application resources and ApplicationDb entities by copying same-named bean
 * properties with Spring BeanUtils, either into a new entity or merged into an existing one.
 */
package com.landetia.platform.auth.usermgmt.mapper;

import com.landetia.platform.auth.usermgmt.api.resource.Application;
import com.landetia.platform.auth.usermgmt.entity.ApplicationDb;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

@Component
public class ApplicationMapper {

    public ApplicationDb mapApplication(Application application) {
        return mergeApplication(application, null);
    }

    /**
     * A null resource returns the given entity unchanged. The id is copied only when a new entity
     * is created and is excluded from the property copy, so merging never replaces an existing
     * entity's id.
     */
    public ApplicationDb mergeApplication(Application application, ApplicationDb applicationDb) {
        if (application == null) {
            return applicationDb;
        }

        if (applicationDb == null) {
            applicationDb = new ApplicationDb();
            applicationDb.setId(application.getId());
        }

        BeanUtils.copyProperties(application, applicationDb, "id");
        return applicationDb;
    }

    /**
     * Unlike the merge direction, this copy includes the id.
     */
    public Application mapApplicationDb(ApplicationDb applicationDb) {
        if (applicationDb == null) {
            return null; // NOSONAR
        }

        Application application = new Application();
        BeanUtils.copyProperties(applicationDb, application);
        return application;
    }

    /**
     * A null iterable gives an empty list, and null elements become null entries.
     */
    public List<Application> mapApplicationDbs(Iterable<ApplicationDb> applicationDbs) { // NOSONAR: Iterable does not have size(). So must be this way.
        List<Application> applications = new ArrayList<>();
        if (applicationDbs != null) {
            for (ApplicationDb applicationDb : applicationDbs) {
                applications.add(mapApplicationDb(applicationDb));
            }
        }
        return applications;
    }
}
