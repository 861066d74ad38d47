/*
 * Converts live and pregenerated product keys to and from bracketed, semicolon-separated strings.
 * writeLiveProductImageKey emits LIVE[type;source;task;scan millis;base flag;color scale;scan id
 * or COMPOSITE;scan hash;option fields]. readLiveProductImageKey rebuilds a key from the fields
 * inside the brackets, already split into parts, so the field order of the writer and the reader
 * must stay in step. Options are encoded per option type, with a different field count for each
 * type. Pregenerated keys use a RADAR[source;type;name;time] form, which readPregenProductKey
 * reads back.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.util.SocketServerToDataManagerMigrationUtils;
import com.landetia.jx.core.time.JxDateTimeBuilder;

public final class ProductImageKeySerialization {
    /**
     * Throwing here stops the class from being instantiated, even through reflection.
     */
    private ProductImageKeySerialization() {
        throw new AssertionError("Utility class");
    }

    public static String writeLiveProductImageKey(final LiveProductImageKey pik) {
        final LiveOptions o = pik.getOptions();

        final String prefix;
        final String opt;

        // Each branch sets the type prefix that the reader switches on, and writes the option
        // fields in the exact order the reader indexes them from parts[8]. Cappi writes moment,
        // altitude, pseudo-cappi flag, blur and algorithm into parts 8 to 12.
        if (o instanceof CappiOptions) {
            final CappiOptions co = (CappiOptions) o;
            prefix = "cappi";
            opt = co.getMoment() + ";" + co.getAltitude() + ";" + co.getPseudoCappi() + ";"
                + co.getBlur() + ";" + co.getCompositeAlgorithm();
        } else
        if (o instanceof PpiOptions) {
            final PpiOptions ppi = (PpiOptions) o;
            prefix = "ppi";
            // Elevation and index are written as two fields, so a ppi key fills parts 8 to 12. For
            // example, elevation 0.5, index 2 and blur 1.0 give moment;0.5;2;1.0;algorithm.
            final ElevationIndex sweepIndex = ppi.getSweepIndex();
            opt = ppi.getMoment() + ";" + sweepIndex.getElevationDeg() + ";"
                        + sweepIndex.getIndex() + ";" + ppi.getBlur() + ";"
                        + ppi.getCompositeAlgorithm();
        } else if (o instanceof LiveNonmapOptions) {
            // Non-map options carry no composite algorithm, so their fields end at parts[11].
            final LiveNonmapOptions ppi = (LiveNonmapOptions) o;
            prefix = "livenonmap";
            final ElevationIndex sweepIndex = ppi.getSweepIndex();
            opt = ppi.getMoment() + ";" + sweepIndex.getElevationDeg() + ";"
                    + sweepIndex.getIndex() + ";" + ppi.getBlur();
        } else if (o instanceof TopsOptions) {
            // Tops, base and thick share one layout of moment, blur, reflectivity threshold and
            // algorithm in parts 8 to 11; only the prefix tells them apart.
            final TopsOptions tops = (TopsOptions) o;
            prefix = "tops";
            opt = tops.getMoment() + ";" + tops.getBlur() + ";"
                        + tops.getReflectivityThreshold() + ";"
                        + tops.getCompositeAlgorithm();
        } else if (o instanceof BaseOptions) {
            final BaseOptions tops = (BaseOptions) o;
            prefix = "base";
            opt = tops.getMoment() + ";" + tops.getBlur() + ";"
                        + tops.getReflectivityThreshold() + ";"
                        + tops.getCompositeAlgorithm();
        } else if (o instanceof ThickOptions) {
            final ThickOptions tops = (ThickOptions) o;
            prefix = "thick";
            opt = tops.getMoment() + ";" + tops.getBlur() + ";"
                        + tops.getReflectivityThreshold() + ";"
                        + tops.getCompositeAlgorithm();
        } else if (o instanceof MaxOptions) {
            // Max has the longest layout, with seven fields in parts 8 to 14.
            final MaxOptions max = (MaxOptions) o;
            prefix = "max";
            opt = max.getMoment() + ";" + max.getBlur() + ";"
                    + max.getMinHeight() + ";" + max.getMaxHeight() + ";"
                    + max.getSidebarWidth() + ";" + max.getSidebarGridLines() + ";"
                    + max.getCompositeAlgorithm();
        } else {
            // Any other options type, including null, is rejected before any output is built.
            throw new IllegalStateException("Unknown options type: " + o);
        }

        // Source, task and time are taken from the scan key, not from the image key, so the image
        // key's own time is not written.
        ScanKey scanKey = pik.getScanKey();

        String result = "LIVE[" + prefix + ";" + scanKey.getSourceId().getValue() + ";"
            + scanKey.getTaskName() + ";" + scanKey.getTime().getMillis() + ";"
            + pik.isBaseProduct() + ";" + pik.getColorScaleId().getValue() + ";";

        // A live scan stores its scan id in the parts[6] slot. Any other scan key is cast to
        // CompositeScanKey and writes the literal COMPOSITE in that slot instead; the reader uses
        // this slot to pick the key type.
        if (scanKey instanceof LiveScanKey) {
            final LiveScanKey livescanKey = (LiveScanKey) scanKey;
            result += livescanKey.getScanId() + ";";
            result += livescanKey.getScanHash() + ";";
        } else {
            final CompositeScanKey compscanKey = (CompositeScanKey) scanKey;
            result += "COMPOSITE;";
            result += compscanKey.getScanHash() + ";";
        }

        // Shadow is not part of the string, and the reader always restores it as false.
        result += opt + "]";
        return result;
    }


    /**
     * Expects parts[0] to be the type prefix and the remaining fields in writer order. A missing
     * field throws ArrayIndexOutOfBoundsException, and a malformed number or enum name throws the
     * matching parse exception. rasterShape is not encoded in the string and is used only for
     * raster keys.
     */
    public static LiveProductImageKey readLiveProductImageKey(final RasterShape rasterShape, final String[] parts) {
        final LiveOptions opt;
        final String type = parts[0];
        switch (type) {
            case "cappi":
                opt = ImmutableCappiOptions
                    .builder()
                    .moment(MomentLabel.valueOf(parts[8]))
                    .altitude(Double.parseDouble(parts[9]))
                    .shadow(false)
                    .pseudoCappi(Boolean.parseBoolean(parts[10]))
                    .blur(Double.parseDouble(parts[11]))
                    .compositeAlgorithm(CompositeAlgorithm.valueOf(parts[12]))
                    .build();
                break;

            case "ppi":
                final ImmutablePpiOptions.Builder ppi = ImmutablePpiOptions
                    .builder()
                    .moment(MomentLabel.valueOf(parts[8]))
                    .shadow(false)
                    .blur(Double.parseDouble(parts[11]))
                    .compositeAlgorithm(CompositeAlgorithm.valueOf(parts[12]));

                // Elevation and index come from separate fields. A negative index is clamped to 0,
                // so -1 reads back as 0.
                final double elev = Double.parseDouble(parts[9]);
                final int index = Math.max(0, Integer.parseInt(parts[10]));
                ppi.sweepIndex(new ElevationIndex(elev, index));
                opt = ppi.build();
                break;
            case "livenonmap":
                final ImmutableLiveNonmapOptions.Builder nonmap = ImmutableLiveNonmapOptions
                        .builder()
                        .moment(MomentLabel.valueOf(parts[8]))
                        .blur(Double.parseDouble(parts[11]));

                final double nonmapElev = Double.parseDouble(parts[9]);
                final int nonmapIndex = Math.max(0, Integer.parseInt(parts[10]));
                nonmap.sweepIndex(new ElevationIndex(nonmapElev, nonmapIndex));
                opt = nonmap.build();
                break;

            // Blur moves to parts[9] here because these layouts have no elevation or altitude
            // field.
            case "tops":
                opt = ImmutableTopsOptions
                    .builder()
                    .moment(MomentLabel.valueOf(parts[8]))
                    .shadow(false)
                    .blur(Double.parseDouble(parts[9]))
                    .reflectivityThreshold(Double.parseDouble(parts[10]))
                    .compositeAlgorithm(CompositeAlgorithm.valueOf(parts[11]))
                    .build();
                break;

            case "base":
                opt = ImmutableBaseOptions
                    .builder()
                    .moment(MomentLabel.valueOf(parts[8]))
                    .shadow(false)
                    .blur(Double.parseDouble(parts[9]))
                    .reflectivityThreshold(Double.parseDouble(parts[10]))
                    .compositeAlgorithm(CompositeAlgorithm.valueOf(parts[11]))
                    .build();
                break;

            case "thick":
                opt = ImmutableThickOptions
                    .builder()
                    .moment(MomentLabel.valueOf(parts[8]))
                    .shadow(false)
                    .blur(Double.parseDouble(parts[9]))
                    .reflectivityThreshold(Double.parseDouble(parts[10]))
                    .compositeAlgorithm(CompositeAlgorithm.valueOf(parts[11]))
                    .build();
                break;

            case "max":
                opt = ImmutableMaxOptions
                    .builder()
                    .moment(MomentLabel.valueOf(parts[8]))
                    .shadow(false)
                    .blur(Double.parseDouble(parts[9]))
                    .minHeight(Double.parseDouble(parts[10]))
                    .maxHeight(Double.parseDouble(parts[11]))
                    .sidebarWidth(Integer.parseInt(parts[12]))
                    .sidebarGridLines(Double.parseDouble(parts[13]))
                    .compositeAlgorithm(CompositeAlgorithm.valueOf(parts[14]))
                    .build();
                break;

            // An unknown type prefix throws IllegalArgumentException with no message.
            default:
                throw new IllegalArgumentException();
        }
        // The scan time in milliseconds is used both for the scan key and for the image key time.
        DateTime thetime = new DateTimeImpl(JxDateTimeBuilder.fromMillis(Long.parseLong(parts[3])));
        String scanId = parts[6];
        String scanHash = parts[7];
        ScanKey key;
        // The COMPOSITE marker, written in place of a scan id, selects a composite scan key, which
        // has no scan id.
        if(scanId.equals("COMPOSITE")) {
            key = ImmutableCompositeScanKey
                        .of(new SourceId(parts[1]), parts[2],
                            thetime, scanHash);
        } else {
            key = ImmutableLiveScanKey
                    .of(new SourceId(parts[1]), parts[2], 
                        thetime, scanId, scanHash);
        }

        // Non-map options produce a non-map key that ignores rasterShape. All other options
        // produce a raster key and must be of type LiveRasterOptions; otherwise the cast throws
        // ClassCastException.
        if(opt instanceof LiveNonmapOptions) {
            return ImmutableLiveNonmapProductImageKey
                    .builder()
                    .time(thetime)
                    .scanKey(key)
                    .isBaseProduct(Boolean.parseBoolean(parts[4]))
                    .colorScaleId(new ColorScaleId(parts[5]))
                    .options(opt)
                    .build();  
       } else {
            return ImmutableLiveRasterProductImageKey
                    .builder()
                    .time(thetime)
                    .scanKey(key)
                    .isBaseProduct(Boolean.parseBoolean(parts[4]))
                    .colorScaleId(new ColorScaleId(parts[5]))
                    .rasterShape(rasterShape)
                    .options((LiveRasterOptions) opt)
                    .build();  
       }
    }

    /**
     * A raster key is written as any live key.
     */
    public static String writeLiveRasterProductImageKey(final LiveRasterProductImageKey pik) {
        return writeLiveProductImageKey(pik);
    }

    /**
     * Reads a key written for a raster (map) product; the parts must not be of a non-map
     * (livenonmap) product, which gives ClassCastException.
     */
    public static LiveRasterProductImageKey readLiveRasterProductImageKey(final RasterShape rasterShape,
            final String[] parts) {
        return (LiveRasterProductImageKey) readLiveProductImageKey(rasterShape, parts);
    }

    /**
     * Pregenerated product key.
     *
     * @param pk
     *            product key
     * @return String representing product key. Cannot return null.
     */
    public static String writePregenProductKey(final PregenProductKey pk) {
        // The source id written is whatever SocketServerToDataManagerMigrationUtils returns for
        // the key's name and source id. The time is written with toString, and
        // readPregenProductKey parses it back with JxDateTimeBuilder.fromString.
        return "RADAR[" + SocketServerToDataManagerMigrationUtils.getSourceId(pk.getName(), pk.getSourceId()) + ";"
                + pk.getType().getValue() + ";" + pk.getName() + ";" + pk.getTime().toString() + "]";
    }

    /**
     * Pregenerated product key.
     *
     * @param parts
     *            source id, product type, product name and product time
     * @return the product key
     */
    public static PregenProductKey readPregenProductKey(final String[] parts) {
        // Fields are read by position (source id, type, name, time), matching the order
        // writePregenProductKey emits inside RADAR[...].
        SourceId sourceId = new SourceId(parts[0]);
        ProductType pt = new ProductType(parts[1]);
        String pn = parts[2];
        DateTime productTime = new DateTimeImpl(JxDateTimeBuilder.fromString(parts[3]));
        return new PregenProductKey(sourceId, pt, pn, productTime);
    }
}
