/*
 * Keeps the set of subscribed pregen product selections in step with the radar site metadata and
 * turns product arrivals into task completion messages. A scheduled pass rebuilds the full
 * selection list from the metadata and compares it with the previous list held in currentList. For
 * each dropped selection it unsubscribes from the ProductNotifier. For each new one it publishes a
 * configuration message and then subscribes. The notifier later calls newProductArrival, which
 * publishes one completion per product time.
 */
package com.landetia.fire.server.component.generators;

import com.landetia.fire.serialization.messsages.ConfigPregenSelectionMessage;
import com.landetia.fire.serialization.messsages.ImmutableConfigPregenSelectionMessage;
import com.landetia.fire.server.component.notification.ProductNotificationRecipient;
import com.landetia.fire.server.component.notification.ProductNotifier;
import com.landetia.fire.server.dto.RadarSiteMetadata;
import com.landetia.fire.server.service.RadarSiteMetadataService;
import com.landetia.fire.server.service.eventsandalerts.PublishingService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ImmutableTaskCompletion;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.SelectionMetadata;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.TaskCompletion;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Publishes messages about pregen products: a configuration message for each newly detected pregen product
 * selection, and task completion messages for each new product time. It also registers itself with the
 * ProductNotifier so that it is informed of the arrival of each pregen product.
 */
@Component
public class PregenPublisher implements ProductNotificationRecipient {

	/**
	 * Sent as the data source type, volume id and volume configuration id of every task
	 * completion.
	 */
	public static final String PRODUCT_TYPE_PREGEN = "PREGEN";
	private static final Logger LOGGER = LoggerFactory.getLogger(PregenPublisher.class);

	private final ProductNotifier productNotifier;

	private final PublishingService<TaskCompletion> taskCompletionPublisher;

	private final RadarSiteMetadataService rsmService;

	private final PublishingService<ConfigPregenSelectionMessage> taskConfigPublisher;

	/**
	 * Selections subscribed by the previous pass; it is replaced as a whole at the end of each
	 * pass, never edited in place.
	 */
	private List<PregenProductSelection> currentList;

	public PregenPublisher(ProductNotifier productNotifier,
			PublishingService<TaskCompletion> taskCompletionPublisher,
			PublishingService<ConfigPregenSelectionMessage> taskConfigPublisher,
			RadarSiteMetadataService rsmService) {
		this.productNotifier = productNotifier;
		this.taskCompletionPublisher = taskCompletionPublisher;
		this.taskConfigPublisher = taskConfigPublisher;
		this.rsmService = rsmService;
		// Starting empty makes the first pass treat every selection as an addition, so all of them
		// are published and subscribed.
		currentList = Collections.emptyList();
	}

	/**
	 * Walks every source, then every product type of that source, then every product name of that
	 * type, keeping only the non-composite ones. A site with no product sources yields an empty
	 * list, which makes the next pass unsubscribe everything.
	 */
	public static List<PregenProductSelection> selectAllPregens(RadarSiteMetadata rsm) {
		List<PregenProductSelection> pregenList = new ArrayList<>();
		for (ProductSource ps : rsm.getProductSources()) {
			SourceId sourceId = ps.getId();
			List<ProductType> all = rsm.getProductTypes(sourceId);
			for (ProductType type : all) {
				pregenList.addAll(toPregenProductSelection(rsm, sourceId, type, rsm.getProductNames(sourceId, type)));
			}
		}

		return pregenList;
	}

	/**
	 * Keeps a name only when metadata exists for it and is not composite; for names a and b where
	 * b is composite, only a is returned.
	 */
	private static Collection<PregenProductSelection> toPregenProductSelection(RadarSiteMetadata rsm,
			SourceId sourceId, ProductType type, List<String> productNames) {
		ArrayList<PregenProductSelection> list = new ArrayList<>();

		for (String productName : productNames) {
			PregenProductMetadata productMetadata = rsm.getProductMetadata(sourceId, type, productName);
			if (productMetadata != null && !productMetadata.isComposite()) {
				list.add(new PregenProductSelection(sourceId, type, productName));
			}
		}

		return list;
	}

	/**
	 * Runs once after construction, then every 120 seconds, counted from the end of the previous
	 * run, after a 20 second initial delay.
	 */
	@PostConstruct
	@Scheduled(initialDelay = 20_000, fixedDelay = 120_000)
	private void subscribe() {
		LOGGER.info("Periodic check for new pregen product configurations");

		// Always subscribe for pregens
		// Also publish all pregens.
		List<PregenProductSelection> newList = selectAllPregens(rsmService.getRadarSiteMetadata());

		// Unsubscribe removed pregens
		List<PregenProductSelection> removals =
				currentList.stream().filter(selection -> !newList.contains(selection)).collect(Collectors.toList());
		// Removals and additions are both computed against the old currentList before it is
		// replaced, with contains deciding membership.
		for (PregenProductSelection selection : removals) {
			productNotifier.unsubscribe(selection, this);
			LOGGER.info("Unsubscribed {}", selection);
		}

		// Publish additions, and subscribe.
		List<PregenProductSelection> additions =
				newList.stream().filter(selection -> !currentList.contains(selection)).collect(Collectors.toList());
		// The configuration is published before the subscription is made.
		for (PregenProductSelection selection : additions) {
			ConfigPregenSelectionMessage message = toConfigPregenSelectionMessage(selection);
			LOGGER.debug("Publishing detection of a new configuration for a pregen product: {}", message);
			taskConfigPublisher.publish(message);
			LOGGER.info("Registering listener for incoming products: {}", selection);
			productNotifier.subscribe(selection, this);
		}

		// Committed only after both loops finish, so a pass that throws partway leaves the old
		// list to diff against next time.
		currentList = newList;
	}

	/**
	 * Unwraps the id and type to their raw values; toPregenProductSelection below rebuilds the
	 * selection from those values.
	 */
	public static ConfigPregenSelectionMessage toConfigPregenSelectionMessage(PregenProductSelection pregen) {
		return ImmutableConfigPregenSelectionMessage.builder()
				.sourceId(pregen.getSourceId().getValue())
				.productType(pregen.getProductType().getValue())
				.productName(pregen.getProductName())
				.build();
	}

	public static PregenProductSelection toPregenProductSelection(
			ConfigPregenSelectionMessage message) {
		SourceId sourceId = new SourceId(message.sourceId());
		ProductType productType = new ProductType(message.productType());

		return new PregenProductSelection(sourceId, productType, message.productName());
	}

	@Override
	public void newProductArrival(PregenProductSelection productInfo, List<DateTime> times) {
		// An empty list publishes nothing.
		if (times.isEmpty()) {
			LOGGER.debug("Ignoring pregen product selection from socket server - no times available");
			return;
		}

		LOGGER.debug("Notified of {} new {} product time(s) to post to topic",
				times.size(),
				productInfo.toString());

		// One task completion is published per product time, in chronological order.
		ImmutableTaskCompletion.Builder builder = ImmutableTaskCompletion.builder()
				.created(Instant.now())
				.productType(productInfo.getDisplayGroupName())
				.sourceId(productInfo.getSourceId().getValue())
				.taskName(productInfo.getDisplayName())
				.dataSourceType(PRODUCT_TYPE_PREGEN);

		// Sorts the caller's list in place, so the order seen by the caller changes too.
		Collections.sort(times);
		for (DateTime time : times) {
			Instant taskTime = Instant.ofEpochMilli(time.getMillis());
			// The builder is reused, so every completion in one call shares the same created
			// instant. Only the acquisition times differ: for times t2 and t1, completions go out
			// for t1 and then t2, each with start equal to finish.
			taskCompletionPublisher.publish(builder.acquisitionStarted(taskTime)
					.acquisitionFinished(taskTime)
					.volumeId(PRODUCT_TYPE_PREGEN)
					.volumeConfigurationId(PRODUCT_TYPE_PREGEN)
					.build());
		}
	}
}
