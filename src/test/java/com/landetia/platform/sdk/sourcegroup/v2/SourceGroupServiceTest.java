/*
 * Runs SourceGroupService against SourceGroupServiceStub, a server started fresh for each test.
 * Groups are versioned by validFrom: writing an existing id adds a version. Reads pick the latest
 * version, the one in force at an instant, the one before an instant, or all versions in a range.
 * Results arrive as RxJava Observables and Singles, made blocking here. A missing group arrives as
 * an error, and change events come from polling an event queue. Two tests check Page and
 * SourceGroupPath on their own.
 */
package com.landetia.platform.sdk.sourcegroup.v2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.platform.sdk.exception.ResourceNotFoundException;
import com.landetia.platform.sdk.m2m.http.PollOptionsBuilder;
import com.landetia.platform.sdk.pagination.Page;
import com.landetia.platform.sdk.sourcegroup.SourceGroupCriteriaBuilder;
import com.landetia.platform.sdk.sourcegroup.SourceGroupPath;
import com.landetia.platform.sdk.sourcegroup.SubGroupBuilder;
import com.landetia.platform.sdk.sourcegroup.event.NamespaceQueryBuilder;
import com.landetia.platform.sdk.sourcegroup.event.SourceGroupEvent;
import com.landetia.platform.sdk.sourcegroup.event.SourceGroupUpdatedEvent;
import com.landetia.platform.sdk.stub.SourceGroupServiceStub;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rx.Subscription;
import rx.observers.TestSubscriber;

class SourceGroupServiceTest {

    /**
     * Two validFrom instants a month apart, used as the first and second version of a group.
     */
    private static final Instant T1 = Instant.parse("2024-01-01T00:00:00Z");
    private static final Instant T2 = Instant.parse("2024-02-01T00:00:00Z");

    private SourceGroupServiceStub stub;
    private SourceGroupService service;

    @BeforeEach
    void start() throws Exception {
        stub = new SourceGroupServiceStub();
        stub.start(0);
        // The 50 ms delay between event polls keeps the event test short.
        service = new SourceGroupServiceBuilder()
                .baseUrl(stub.url())
                .eventPollOptions(new PollOptionsBuilder().interPollDelay(Duration.ofMillis(50)).build())
                .build();
    }

    @AfterEach
    void stop() {
        stub.close();
    }

    /**
     * Each group carries its own source ids plus a subgroup FIN holding hel, so every group has
     * one level below the root.
     */
    private static RootGroup group(String id, Instant validFrom, String... sourceIds) {
        return new RootGroupBuilder().namespace("wx").id(id).type("region").validFrom(validFrom)
                .addSourceId(sourceIds)
                .addSubGroup(new SubGroupBuilder().id("FIN").type("country").addSourceId("hel").build())
                .build();
    }

    @Test
    void storesListsAndReadsGroupsAndTheirVersions() {
        // The first write of EUR creates it; a second write with a later validFrom is an update
        // that adds a version.
        assertEquals(SourceGroupService.CreateOrUpdateResult.CREATED,
                service.createOrUpdateSourceGroup(group("EUR", T1, "s1")).toBlocking().value());
        assertEquals(SourceGroupService.CreateOrUpdateResult.UPDATED,
                service.createOrUpdateSourceGroup(group("EUR", T2, "s1", "s2")).toBlocking().value());
        service.createOrUpdateSourceGroup(group("ASIA", T1, "s9")).toBlocking().value();

        final List<RootGroup> groups = service.getSourceGroups("wx", SourceGroupCriteriaBuilder.allGroups())
                .toList().toBlocking().single();
        // Ids are sorted because the listing order is not part of what is checked.
        assertEquals(List.of("ASIA", "EUR"), groups.stream().map(RootGroup::getId).sorted().collect(Collectors.toList()));

        final RootGroup latest = service.getSourceGroup("wx", "EUR").toBlocking().value();
        assertEquals(T2, latest.getValidFrom());
        // getAllSourceIds merges the root's ids with the subgroup's hel.
        assertEquals(java.util.Set.of("s1", "s2", "hel"), latest.getAllSourceIds());
        assertEquals("EUR", latest.getSubGroups().iterator().next().getParent().getId());
        // One minute after T1 the T1 version is in force; before T2 excludes T2 itself, again
        // leaving T1.
        assertEquals(T1, service.getSourceGroupAt("wx", "EUR", T1.plusSeconds(60)).toBlocking().value().getValidFrom());
        assertEquals(T1, service.getSourceGroupBefore("wx", "EUR", T2).toBlocking().value().getValidFrom());

        // The end lies past T2, so both versions fall inside; they come back newest first.
        final List<Instant> versions = service.getSourceGroupVersionsBetween("wx", "EUR", Instant.EPOCH, T2.plusSeconds(1))
                .map(RootGroup::getValidFrom).toList().toBlocking().single();
        assertEquals(List.of(T2, T1), versions);
    }

    @Test
    void aMissingGroupIsResourceNotFound() {
        final TestSubscriber<RootGroup> subscriber = new TestSubscriber<>();
        // A missing group ends the Single with ResourceNotFoundException instead of a value; the
        // wait is capped at five seconds.
        service.getSourceGroup("wx", "NONE").subscribe(subscriber);
        subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
        subscriber.assertError(ResourceNotFoundException.class);
    }

    @Test
    void anEventQueuePollDeliversTheUpdateOfAGroup() {
        service.createOrUpdateSourceGroup(group("EUR", T1, "s1")).toBlocking().value();
        final TestSubscriber<SourceGroupEvent> events = new TestSubscriber<>();
        final Subscription subscription = service.events(new NamespaceQueryBuilder().addNamespace("wx").build())
                .subscribe(events);
        // the queue is opened asynchronously: keep changing the group until the first event arrives
        for (int i = 0; i < 100 && events.getOnNextEvents().isEmpty(); i++) {
            // A new validFrom each round makes every write a real change; there are at most 100
            // rounds of up to 100 ms each.
            service.createOrUpdateSourceGroup(group("EUR", T2.plusSeconds(i), "s1")).toBlocking().value();
            events.awaitValueCount(1, 100, TimeUnit.MILLISECONDS);
        }
        // Unsubscribing stops the polling before the assertions.
        subscription.unsubscribe();
        events.assertNoErrors();
        final SourceGroupEvent event = events.getOnNextEvents().get(0);
        assertTrue(event instanceof SourceGroupUpdatedEvent);
        assertEquals("EUR", event.getGroupId());
        assertEquals("wx", event.getNamespace());
    }

    @Test
    void aPageWithoutItemsIsEmpty() {
        // A null item list reads as empty in the list, the iterator and the Observable alike.
        final Page<RootGroup> page = new Page<>(null, 0, null, null, null);
        assertTrue(page.getItems().isEmpty());
        assertFalse(page.iterator().hasNext());
        assertEquals(0, page.toObservable().count().toBlocking().single());
    }

    @Test
    void aGroupPathIsNotUnderASiblingWhoseNameStartsItsOwn() {
        final SourceGroupPath eur = SourceGroupPath.ROOT.append("EUR");
        // Paths compare by segment: EUR/FINLAND is not under EUR/FIN, although its last name
        // begins with FIN.
        assertFalse(SourceGroupPath.isRelative(eur.append("FINLAND"), eur.append("FIN")));
    }
}
