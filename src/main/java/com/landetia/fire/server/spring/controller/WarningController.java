/*
 * Provides create, update, delete and read endpoints for Warning objects, each delegating to
 * WarningService. Update and delete go through the service's variants that also handle preconfs,
 * and the full list comes from getAllWarningsUserCanUse. Warning ids are strings in both the
 * delete and fetch routes.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.service.eventsandalerts.WarningService;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.exception.InvalidAreaException;

import java.util.List;

import javax.inject.Inject;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/warning")
public final class WarningController
{

    @Inject
    private WarningService warningService;

    /**
     * Returns the Warning the service hands back, not the request object, so any fields the
     * service sets are sent to the client.
     */
    @PostMapping(consumes = "application/json", produces = "application/json")
    public Warning saveWarning(@RequestBody Warning warning) throws InvalidAreaException
    {
        return warningService.saveWarning(warning);
    }

    /**
     * Calls updateWarningAndPreconfs, and an InvalidAreaException passes out to the caller.
     */
    @PutMapping(consumes = "application/json", produces = "application/json")
    public void updateWarning(@RequestBody Warning warning) throws InvalidAreaException
    {
        warningService.updateWarningAndPreconfs(warning);
    }

    /**
     * The id is taken from the path as a String and passed to removeWarningAndPreconfs.
     */
    @DeleteMapping("/{id}")
    public void remove(@PathVariable("id") String id)
    {
        warningService.removeWarningAndPreconfs(id);
    }

    /**
     * The list comes from getAllWarningsUserCanUse rather than from an unfiltered query.
     */
    @GetMapping(consumes = "application/json", produces = "application/json")
    public List<Warning> getAllWarnings()
    {
        return warningService.getAllWarningsUserCanUse();
    }

    @GetMapping(value = "/{id}", consumes = "application/json", produces = "application/json")
    public Warning getWarningById(@PathVariable("id") String id)
    {
        return warningService.getById(id);
    }
}
