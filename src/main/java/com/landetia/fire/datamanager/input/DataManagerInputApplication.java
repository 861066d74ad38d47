/*
 * Turns each file in an input directory into a protobuf Volume by running an external raw2pb
 * executable, sorts the volumes newest first by end time, and POSTs re-timestamped copies to a
 * REST API. Back-fill moves a bookmark time backwards from now (or from a given start) until it
 * reaches a target date, cycling through the volume list as often as needed. Each sent copy has
 * its end time set to the bookmark, and its sweeps keep their offsets from that end. An optional
 * site replaces the radar id, name and coordinates. Play mode then resends volumes forward in real
 * time, all through one shared HTTP client.
 */
package com.landetia.fire.datamanager.input;

import com.landetia.fire.protobuf.input.CompLocation;
import com.landetia.fire.protobuf.input.CompRadar.Radar;
import com.landetia.fire.protobuf.input.CompRadarId.RadarId;
import com.landetia.fire.protobuf.input.CompSweep.Sweep;
import com.landetia.fire.protobuf.input.CompTime.Time;
import com.landetia.fire.protobuf.input.MessageVolume.Volume;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.RadarIdType;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataManagerInputApplication {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataManagerInputApplication.class);
	/**
	 * Content type of every POST body built in send.
	 */
	public static final String PROTOBUF_MIME = "application/vnd.landetia.iris.protobuf1";
    private static final String DEFAULT_API_URL = "http://localhost:31000/focus-dm/api/v2/";
    private static final String URL_OPTION = "u";
    private static final String URL_OPTION_LONG = "api-url";
	private static final String INPUT_DIR_OPTION = "i";
	private static final String INPUT_DIR_OPTION_LONG = "input-dir";
	private static final String TARGET_DAYS_OPTION = "d";
	private static final String TARGET_DAYS_OPTION_LONG = "days";
    private static final String RAW2PB_PATH_IN_PROD = "/usr/landetia/radarsw/data-manager-input-service/bin";
    /**
     * Relative path, so it is resolved against the working directory.
     */
    private static final String RAW2PB_PATH_IN_DEV = "../../cmake_targets/data-access/protobuf";
	private static final String SITE_NAME_OPTION = "s";
	private static final String SITE_NAME_OPTION_LONG = "site";
	private static final String SITE_LAT_OPTION = "lat";
	private static final String SITE_LAT_OPTION_LONG = "latitude";
	private static final String SITE_LON_OPTION = "lon";
	private static final String SITE_LON_OPTION_LONG = "longitude";
	private static final String START_DATE_OPTION = "start";
	private static final String PLAY_FORWARD_OPTION = "p";
	private static final String PLAY_FORWARD_OPTION_LONG = "play";
	private static final String TIME_INTERVAL_OPTION = "t";
	private static final String TIME_INTERVAL_OPTION_LONG = "time-interval";

	/**
	 * Shared by every send call, so connections and threads are pooled across the whole run.
	 */
	private static final OkHttpClient CLIENT = new OkHttpClient();

	public static void main(String[] args) {
		Options options = new Options();
		// Because -i is required, leaving it out makes parse throw ParseException, which prints
		// the usage text instead of running.
		options.addRequiredOption(INPUT_DIR_OPTION, INPUT_DIR_OPTION_LONG, true, "IRIS RAW product directory.");
		options.addOption(URL_OPTION, URL_OPTION_LONG, true, "Data Manager REST API URL (default is " + DEFAULT_API_URL);
		options.addOption(TARGET_DAYS_OPTION, TARGET_DAYS_OPTION_LONG, true,
				"Number of days to generate data for. If days is zero, adding volumes back in time will be skipped.");
		options.addOption(SITE_NAME_OPTION, SITE_NAME_OPTION_LONG, true, "Site name");
		options.addOption(SITE_LAT_OPTION, SITE_LAT_OPTION_LONG, true,
				"Site location latitude coordinate, must be specified when site name specified.");
		options.addOption(SITE_LON_OPTION, SITE_LON_OPTION_LONG, true,
				"Site location longitude coordinate, must be specified when site name specified.");
		options.addOption(START_DATE_OPTION, true, "The start date. Volumes will be starting from that " +
				"date and going back in time. Example: '2018-01-31T09:00:20Z'");
		options.addOption(PLAY_FORWARD_OPTION, PLAY_FORWARD_OPTION_LONG, false, "After loading historical volumes, begin " +
				"to play forward based on the calculated volume time interval.");
		options.addOption(TIME_INTERVAL_OPTION, TIME_INTERVAL_OPTION_LONG, true, "Ignore the times between products in the actual data " +
				"and use this time interval instead. Specified in seconds.");

        try {
            CommandLineParser parser = new DefaultParser();
            CommandLine cmd = parser.parse(options, args);

			String inputDir = cmd.getOptionValue(INPUT_DIR_OPTION);
            String url = cmd.getOptionValue(URL_OPTION, DEFAULT_API_URL);
            // send appends "volumes/<id>" directly, so the base URL must end with a slash.
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            // Without -d the limit is Integer.MAX_VALUE days, so back-fill keeps cycling for
            // practically ever; with 0 the target equals the start time and no volume is
            // back-filled. A non-numeric value fails here and ends the run through the generic
            // catch.
            int nrOfDays = Integer.parseInt(cmd.getOptionValue(TARGET_DAYS_OPTION, String.valueOf(Integer.MAX_VALUE)));

            validateInputDir(inputDir);
            validateNrOfDays(nrOfDays);

            Site site = null;
            // Latitude and longitude are read only when a site name is given; if either is absent,
            // parseFloat fails and the run ends through the generic catch.
            if (cmd.hasOption(SITE_NAME_OPTION)) {
            	String siteName = cmd.getOptionValue(SITE_NAME_OPTION);
            	validateSiteName(siteName);

				float lat = Float.parseFloat(cmd.getOptionValue(SITE_LAT_OPTION));
				validateLatitude(lat);
				float lon = Float.parseFloat(cmd.getOptionValue(SITE_LON_OPTION));
				validateLongitude(lon);
				site = new Site(siteName, lat, lon);
			}
            DateTime start = null;
            if (cmd.hasOption(START_DATE_OPTION)) {
            	// When given, this replaces the current time as the first bookmark of back-fill.
            	start = new DateTimeImpl(JxDateTimeBuilder.fromString(cmd.getOptionValue(START_DATE_OPTION)));
			}

			List<Volume> volumes = parseVolumes(Paths.get(inputDir));
			// Index 0 becomes the newest volume, which matches back-fill sending newest first
			// while the bookmark moves into the past.
			volumes.sort((v1, v2) -> {
				long t1 = v1.getEndTime().getEsec();
				long t2 = v2.getEndTime().getEsec();
				return Long.compare(t2, t1); // Descending
			});
			boolean play = cmd.hasOption(PLAY_FORWARD_OPTION);

			// Zero means the interval is calculated from the data
			int timeInterval = Integer.parseInt(cmd.getOptionValue(TIME_INTERVAL_OPTION, "0"));
			startSending(volumes, url, nrOfDays, site, start, timeInterval, play);
		} catch (ParseException e) {
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp( "data-manager-input-tool -i <dir> [-u <url>]", options);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the interruption is not lost when main returns.
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void validateLongitude(float lon) {
		// Both bounds are inclusive, so exactly -180 and 180 pass.
		if (lon < -180 || lon > 180) {
			throw new IllegalArgumentException("Longitude should be between -180 and 180");
		}
	}

	private static void validateLatitude(float lat) {
		// Both bounds are inclusive, so exactly -90 and 90 pass.
		if (lat < -90 || lat > 90) {
			throw new IllegalArgumentException("Latitude should be between -90 and 90");
		}
	}

	private static void validateSiteName(String siteName) {
		if (StringUtils.isBlank(siteName)) {
			throw new IllegalArgumentException("Site name should not be blank");
		}
	}

	private static void validateNrOfDays(int nrOfDays) {
		// Zero is accepted and means no back-fill; only negative values are rejected.
		if (nrOfDays < 0) {
            throw new IllegalArgumentException("Number of days must be a positive integer: '" + nrOfDays + "'");
        }
	}

	private static void startSending(List<Volume> volumes, String url, int nrOfDays,
									 Site site, DateTime start, int timeInterval, boolean play) throws InterruptedException, IOException {
		int i = 0;
		long medianInterval = 0;
		// Without -t the fallback is the median of each volume's own duration (start to end), not
		// of the gaps between volumes; for durations 300, 310 and 600 it is 310 seconds.
		if (timeInterval > 0) {
			medianInterval = timeInterval;
		} else {
			medianInterval = getVolumeTimeInterval(volumes);
		}
		final Instant now = (start == null) ? Instant.now() : Instant.ofEpochMilli(start.getMillis());
		final Instant targetDate = now.minus(nrOfDays, ChronoUnit.DAYS);
		Instant bookmarkTime = now;
		int nrOfFiles = 0;
		long loopStart = System.currentTimeMillis();
		// Stops once the bookmark is at or before the target; with one day and a 300 second
		// spacing that is about 288 sends.
		while (bookmarkTime.isAfter(targetDate)) {
			// After the last volume the list is reused from index 0 while the bookmark keeps
			// moving back, so the same volumes reappear at older times; the stats count only this
			// pass.
			if (i >= volumes.size()) {
				long loopEnd = System.currentTimeMillis();
				double vps = i/((loopEnd - loopStart)/1000.);
				System.out.println("\n" + bookmarkTime + "\n" +
						"Uploaded: " + nrOfFiles + "\nVolumes/second: " + vps +
						"\n" + "Target date: " + targetDate);
				i = 0;
				loopStart = System.currentTimeMillis();
			}
			Volume volume = volumes.get(i);
			Volume modifiedVolume = updateVolumeTimestamp(volume, bookmarkTime);
			if (site != null) {
				modifiedVolume = updateSite(modifiedVolume, site);
			}
			boolean success = send(modifiedVolume, url);
			// A failed send advances the index but not the bookmark, so the next volume gets the
			// same timestamp; nrOfFiles is not counted.
			if (!success) {
				i += 1;
				Thread.sleep(1000);
				continue;
			}
			// A fixed -t interval applies everywhere; otherwise the median only applies at the last
			// volume and between neighbours the spacing comes from their real end times.
			long interval = medianInterval;
			if (timeInterval <= 0 && volumes.size() > i+1) {
				Volume nextVolume = volumes.get(i + 1);
				// Interval between this volume and the next volume
				interval = getInterval(volume, nextVolume);
			}
			// Because the list is sorted newest first, the gap is positive; end times 12:10:00 and
			// 12:05:00 move the bookmark back by 300 seconds.
			bookmarkTime = bookmarkTime.minus(interval, ChronoUnit.SECONDS);
			i += 1;
			nrOfFiles += 1;
			// Progress is per pass over the list, so the bar restarts after each wrap.
			printProgressBar(volumes.size(), i);
		}

		if (play) {
			System.out.println("\nStarting play forward mode. Interrupt (Ctrl-C) to exit.");
		}
		// Play mode continues from the index where back-fill stopped and walks towards index 0,
		// the newest volume, wrapping to the oldest after that. Each volume is sent after sleeping
		// the fixed -t interval, or else the real gap to its newer neighbour, and is stamped with
		// the current time.
		while (play) {
			// Decrementing first means play starts with the volume just before where back-fill
			// stopped, one step newer.
			i -= 1;
			if (i < 0) {
				i = volumes.size() - 1;
			}
			Volume volume = volumes.get(i);
			long interval = medianInterval;
			// At index 0 there is no newer neighbour, so the median or -t value is used before
			// wrapping to the oldest volume.
			if (timeInterval <= 0 && i-1 >= 0) {
				Volume nextVolume = volumes.get(i-1);
				interval = getInterval(nextVolume, volume);
			}
			System.out.println("Sleeping for " + interval + " seconds...");
			Thread.sleep(interval * 1000);
			// The timestamp is taken after the sleep, so it reflects the real send time.
			Volume modifiedVolume = updateVolumeTimestamp(volume, Instant.now());
			if (site != null) {
				modifiedVolume = updateSite(modifiedVolume, site);
			}
			boolean success = send(modifiedVolume, url);
			if (success) {
				System.out.println(LocalDateTime.now() + " Sent volume: " + volume.getName());
			} else {
				System.out.println(LocalDateTime.now() + " Failed to send volume: " + volume.getName());
			}
		}
	}

	/**
	 * Protobuf messages are immutable, so this builds a new Volume and leaves the input unchanged.
	 */
	private static Volume updateSite(Volume volume, Site site) {
		return Volume.newBuilder(volume)
				.setRadar(updateNameAndLocation(volume.getRadar(), site))
				.build();
	}

	private static Radar updateNameAndLocation(Radar radar, Site site) {
		// Altitude is kept from the original radar; only latitude and longitude come from the
		// site.
		CompLocation.Location newLocation = CompLocation.Location.newBuilder()
				.setAltitude(radar.getLocation().getAltitude())
				.setLatitude(site.getLat())
				.setLongitude(site.getLon()).build();
		// All existing radar ids are dropped and replaced by one IRIS id equal to the site name.
		return Radar.newBuilder(radar)
				.clearRadarId()
				.addRadarId(RadarId.newBuilder()
						.setType(RadarIdType.IRIS.name())
						.setId(site.getName())
						.build())
				.setName(site.getName())
				.setLocation(newLocation)
				.build();
	}

	/**
	 * @param size Total steps
	 * @param i Steps done
	 */
	private static void printProgressBar(int size, int i) {
		// A total of 100 symbols
		int total = 100;
		// For size 40 and i 10 this is 25, giving 25 blocks and 75 dashes; the leading carriage
		// return redraws the bar on the same line.
		int donePercent = (int) Math.floor(((double) i/size) * 100);
		int notDonePercent = total - donePercent;
		System.out.print(
				"\r" +
				StringUtils.repeat("\u2588", donePercent) +
				StringUtils.repeat("-", notDonePercent) +
				" - " + donePercent + "%");
	}

	private static long getInterval(Volume volume, Volume nextVolume) {
		Instant end = toInstant(volume.getEndTime());
		Instant nextEnd = toInstant(nextVolume.getEndTime());
		// Only whole seconds are compared, so microsecond parts of the end times are ignored.
		return end.getEpochSecond() - nextEnd.getEpochSecond();
	}

	private static long getVolumeTimeInterval(List<Volume> volumes) {
		List<Long> intervals = new ArrayList<>();
		for (Volume volume: volumes) {
			long interval =  getDurationSeconds(volume.getStartTime(), volume.getEndTime());
			intervals.add(interval);
		}
		// median expects a sorted list; an empty volume list makes it throw.
		Collections.sort(intervals);
		return median(intervals);
	}

	/**
	 * Each sweep keeps its offset from the volume end: with volume end 12:00:00 and sweep end
	 * 11:58:30 the offset is 90 s, so a new end of 15:00:00 gives a sweep end of 14:58:30, and a
	 * 60 s sweep then starts at 14:57:30.
	 */
	private static Volume updateVolumeTimestamp(Volume volume, Instant newVolumeEndTime) {
		List<Sweep> newSweeps = new ArrayList<>();
		for (Sweep sweep: volume.getSweepList()) {
			// Offsets are whole seconds, so sub-second parts of the new times come from the new
			// end time, not from the original sweep times.
			long relativeSweepEndTimeDiff = getRelativeDiffSeconds(volume.getEndTime(), sweep.getEndTime());
			Time newEndTime = getNewEndTime(newVolumeEndTime, relativeSweepEndTimeDiff);
			Time newStartTime = getNewStartTime(sweep.getStartTime(), sweep.getEndTime(), newVolumeEndTime, relativeSweepEndTimeDiff);
			Sweep newSweep = Sweep.newBuilder(sweep)
				.setStartTime(newStartTime)
				.setEndTime(newEndTime).build();
			newSweeps.add(newSweep);
		}
		// The volume start is shifted by the same rule, keeping its duration in whole seconds.
		long volumeDurationSeconds = getDurationSeconds(volume.getStartTime(), volume.getEndTime());
		Time newVolumeStartTime = toTime(newVolumeEndTime.minus(volumeDurationSeconds, ChronoUnit.SECONDS));
		return Volume.newBuilder(volume)
				.clearSweep().addAllSweep(newSweeps)
				.setStartTime(newVolumeStartTime)
				.setEndTime(toTime(newVolumeEndTime))
				.build();
	}

	private static Time getNewStartTime(Time startTime, Time endTime, Instant volumeEndTime, long relativeSweepEndTimeDiff) {
		// Arguments are end then start, so this is the sweep duration, added to the offset to
		// reach back to the new start.
		long sweepDurationSeconds = getRelativeDiffSeconds(endTime, startTime);
		long totalDiff = sweepDurationSeconds + relativeSweepEndTimeDiff;
		return toTime(volumeEndTime.minus(totalDiff, ChronoUnit.SECONDS));
	}

	private static Time getNewEndTime(Instant volumeEndTime, long relativeSweepEndTimeDiff) {
		return toTime(volumeEndTime.minus(relativeSweepEndTimeDiff, ChronoUnit.SECONDS));
	}

	private static long getRelativeDiffSeconds(Time time1, Time time2) {
		return time1.getEsec() - time2.getEsec();
	}


	private static long getDurationSeconds(Time volumeStartTime, Time volumeEndTime) {
		return volumeEndTime.getEsec() - volumeStartTime.getEsec();
	}

	private static Time toTime(Instant instant) {
		long esec = instant.getEpochSecond();
		// Nanoseconds are truncated to microseconds, so 1,500,999 ns becomes 1500.
		long usec = instant.getNano() / 1000;
		return Time.newBuilder()
				.setEsec(esec)
				.setUsec(usec)
				.build();
	}

	private static boolean send(Volume volume, String apiUrl) throws IOException {
		// A fresh random id per call means a retried volume is posted under a different path.
		String volumeId = UUID.randomUUID().toString();
		// apiUrl always ends with a slash
		String url = apiUrl + "volumes/" + volumeId;
		// The whole serialized Volume is sent as the body.
		RequestBody requestBody = RequestBody.create(MediaType.parse(PROTOBUF_MIME), volume.toByteArray());
		Request request = new Request.Builder()
				.url(url)
				.post(requestBody)
				.build();
		Call call = CLIENT.newCall(request);
		// try-with-resources closes the response body; any exception from execute is logged and
		// reported as false rather than thrown.
		try (Response response = call.execute()) {
			if (!response.isSuccessful()) {
				System.err.println("Could not POST volume: " + volumeId + ". " +
						String.format("Server returned error: %s %s %s", response.code(), response.message(), request.url()));
				return false;
			}
			return true;
		} catch (Exception e) {
			LOGGER.error("Could not send volume", e);
		}
		return false;
	}

	private static List<Volume> parseVolumes(Path path) throws IOException {
		// Lists only the directory's direct entries; their order is not defined, which is why main
		// sorts by end time.
		try (Stream<Path> list = Files.list(path)) {
			return list.map(filePath -> {
				try {
					return parseVolume(filePath);
				} catch (IOException ex) {
					// One unconvertible file aborts the whole load.
					throw new RuntimeException("Could not parse IRIS RAW product file: '" + filePath.toString() + "'");
				}
			}).collect(Collectors.toList());
		}
	}

	private static Volume parseVolume(Path filePath) throws IOException {
		File file = filePath.toFile();
		if (!file.exists() || !file.canRead()) {
			throw new RuntimeException("Does not exist or is not a regular file: '" + filePath + "'");
		}
		// The executable is looked up again for every file, so the message is printed once per
		// file.
		String raw2pbExecutable = resolveRaw2pbExecutable();
		System.out.println("Using this raw2pb: " + raw2pbExecutable);
		Process raw2pbProcess = new ProcessBuilder(
				raw2pbExecutable, "-i", filePath.toString())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// stdin is closed because raw2pb takes its input from -i; stdout is read to the end before
		// waitFor, so the process cannot block on a full pipe.
		try (InputStream in = raw2pbProcess.getInputStream()) {
			raw2pbProcess.getOutputStream().close();
			Volume volume = Volume.parseFrom(in);
			int exitCode = raw2pbProcess.waitFor();
			if (exitCode != 0) {
				// A non-zero exit rejects the file even if bytes were parsed.
				throw new IOException("raw2pb exited with status " + exitCode + " for '" + filePath + "'");
			}
			return volume;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException("Interrupted while waiting for raw2pb", e);
		} finally {
			// Runs on every path, so the child is stopped even when parsing fails.
			raw2pbProcess.destroy();
		}
	}

	private static String resolveRaw2pbExecutable() {
		// Try to locate raw2pb from known locations, the current directory and system PATH
		// PATH may contain many paths, we must locate the executable raw2pb file
		ArrayList<String> paths = new ArrayList<>();
		paths.add(RAW2PB_PATH_IN_PROD);
		paths.add(RAW2PB_PATH_IN_DEV);
		Map<String, String> env = System.getenv();
        paths.add(System.getProperty("user.dir", "."));
        // System PATH
		paths.addAll(Arrays.asList(env.getOrDefault("PATH", "").split(File.pathSeparator)));

		for (String path: paths) {
			File raw2pbFile = new File(path, "raw2pb");
			if (raw2pbFile.canExecute()) {
				return raw2pbFile.getAbsolutePath();
			}
		}

		throw new RuntimeException("Could not locate raw2pb executable. Tried " + RAW2PB_PATH_IN_DEV
				+ ", " + RAW2PB_PATH_IN_PROD +  " current directory and system path");
	}

	private static void validateInputDir(String inputDir) {
        // Checked before parsing, so a bad path fails with a clear message instead of inside
        // Files.list.
        File dir = Paths.get(inputDir).toFile();
        if (!dir.exists()) {
            throw new IllegalArgumentException("Input directory does not exist: '" + inputDir + "'");
        }
        if (!dir.isDirectory()) {
            throw new IllegalArgumentException("Input directory is not a directory: '" + inputDir + "'");
        }
    }

    /**
     * Calculates the median value
     *
     * @param values list of long values
     * @return median
     */
    public static long median(List<Long> values) {
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Values list must not be null or empty");
        }

        // Values must already be sorted. For an even count the two middle values are averaged with
        // integer division: 300, 310, 320, 600 gives 315, and 1, 2 gives 1.
        if (values.size() % 2 == 0) {
            Long first = values.get((values.size() / 2) - 1);
            Long second = values.get(values.size() / 2);
            return (first + second) / 2;
        }
        return values.get((values.size() - 1) / 2);
    }

	/**
	 * Convert Time to Instant
	 */
	public static Instant toInstant(Time time) {
		long esec = time.getEsec();
		long usec = time.getUsec();
		// Microseconds are scaled to nanoseconds for the Instant.
		return Instant.ofEpochSecond(esec, usec * 1000);
	}

	/**
	 * Holds the override values from the command line for use by updateNameAndLocation.
	 */
	private static class Site {
    	private final String name;
    	private final float lat;
    	private final float lon;

		public Site(String name, float lat, float lon) {
			this.name = name;
			this.lat = lat;
			this.lon = lon;
		}

		public String getName() {
			return name;
		}

		public float getLat() {
			return lat;
		}

		public float getLon() {
			return lon;
		}
	}
}
