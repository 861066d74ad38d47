package com.landetia.fire.server.rpg;

import com.objectplanet.image.PngEncoder;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleJoint;
import com.landetia.fire.colorscale.shared.dto.ColorScaleMapping;
import com.landetia.fire.colorscale.shared.dto.ColorScaleType;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleDataType;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;
import com.landetia.fire.colorscale.shared.dto.MapColorScale;
import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.EnumValue;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.shared.util.DataScaleConverterBase;
import com.landetia.fire.shared.util.InterpolationUtils;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.Range;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Utility class for converting a {@link RasterImage} into a PNG.
 *
 */
public final class RasterImagePngUtils {

  // For the palette model:
  //
  //  - Cannot use more than 256 indices/colors
  //  - Indices are 0-based

  public static final int SPECIAL_VALUES = 1;

  /**
   * Slots 0 to 4 are reserved special colors. getColorsForRanges fills 0 to 2 for every scale, but
   * 3 and 4 only for joints scales.
   */
  private static final int COLOR_INDEX_UNDER_THRESHOLD = 0;
  private static final int COLOR_INDEX_NOT_SCANNED = 1; // Not in range starts.
  private static final int COLOR_INDEX_SHADOW = 2; // Not in range starts.

  /**
   * Special value when a value is <b>before</b> the minimum for an 'interpolated' range, and the
   * color scale indicates an explicit color/alpha for that unit (not empty nor builtin).
   */
  private static final int COLOR_INDEX_BEFORE_MIN = 3;
  /**
   * Special value when a value is <b>after</b> the maximum for an 'interpolated' range, and the
   * color scale indicates an explicit color/alpha for that unit (not empty nor builtin).
   */
  private static final int COLOR_INDEX_AFTER_MAX = 4;

  /** Same value as after maximum. */
  private static final int COLOR_INDEX_UNKNOWN_QUANTITY = 4;

  /**
   * Joint or mapping i is drawn with palette index 5 + i.
   */
  private static final int COLOR_INDEX_EXACT_VALUES_START = 5;

  private static final JointsColorScale TEST_COLOR_SCALE;

  static {
    final List<ColorScaleJoint> joints = new ArrayList<>();

    joints.add(ColorScaleJoint.builder(0.0).color(Color.BLACK).build());
    joints.add(ColorScaleJoint.builder(255.0).color(Color.fromChannels(255, 255, 128)).build());

    TEST_COLOR_SCALE = new JointsColorScale(1, "name",
        ImmutableColorScaleDataType.builder().dataType(DataType.REFLECTIVITY).units("dBZ").build(),
        ColorScaleType.JOINTS, joints);

  }

  /**
   * Relies on the static block above having assigned TEST_COLOR_SCALE first. Moving this field
   * above that block would pass null.
   */
  public static final PaletteModel TEST_PALETTE_MODEL =
      createPaletteModel(DataScaleConverterBase.makeSimple(256), TEST_COLOR_SCALE);

  private RasterImagePngUtils() {
    // Stops instantiation even through reflection.
    throw new AssertionError("Utility class");
  }

  /**
   * Returns a PNG with 32-bit (RGBA) data.
   *
   * @param rasterImage the raster image holding the data values
   * @param colorTable a color table indexed by {@code dataValue + 1}. Entry 0 should be
   *        shadow.
   */
  public static byte[] convertRasterImageToFullColorPng(RasterImage rasterImage,
      Color[] colorTable) {

    return convertImageToFullColorPng(
        convertRasterImageToFullColorBufferImage(rasterImage, colorTable));

  }

  /**
   * Returns a PNG with 8-bit index values and single color model.
   *
   * @param image the raster image holding the data values
   */
  public static byte[] convertRasterImageToPalettePng(RasterImage image, PaletteModel paletteModel) {

    return convertImageToPalettePng(convertRasterImageToPalettedBufferImage(image, paletteModel));

  }

  public static int[][] convertAllNonmapDataToPaletteColorScheme(int[] data,
      PaletteModel paletteModel) {
    return colorAllNonmapProducts(data, paletteModel);
  }

  public static BufferedImage convertRasterImageToPalettedBufferImage(RasterImage image,
      PaletteModel paletteModel) {
    final RasterSize size = image.getSize();
    final int[] data = image.getData();

    final BufferedImage bi = new BufferedImage(size.getWidth(), size.getHeight(),
        BufferedImage.TYPE_BYTE_INDEXED, paletteModel.getPalette());


    final int[] indexTable = paletteModel.getIndexTable();


    final byte[] colors = new byte[size.getArea()];
    for (int i = 0; i < data.length; i++) {

      // Value -1 (shadow) maps to entry 0. Any value below -1 is read from entry 4 of the index
      // table.
      final int index = data[i] < -1 ? 4 : data[i] + 1;
      // Values past the end of the table are drawn with palette index 1, the not-scanned slot.
      if (index >= indexTable.length) {
        colors[i] = COLOR_INDEX_NOT_SCANNED;
      } else {
        colors[i] = (byte) indexTable[index];
      }
    }
    // data must not be longer than the area, or the loop above overruns colors.
    bi.getRaster().setDataElements(0, 0, size.getWidth(), size.getHeight(), colors);

    return bi;
  }

  public static int[][] colorAllNonmapProducts(int[] data, PaletteModel paletteModel) {
    final int area = data.length;

    // Each three-element row is replaced below by a four-element RGBA array.
    final int[][] colors = new int[area][3];

    for (int i = 0; i < area; i++) {

      final int index = data[i] < -1 ? 4 : data[i] + 1;
      // Only the upper bound is checked here; colors beyond the table use the not-scanned non-map
      // color.
      if (index >= paletteModel.getIndexTable().length) {
        colors[i] = new int[] {ColorScale.NONMAP_NOT_SCANNED.getRed(),
            ColorScale.NONMAP_NOT_SCANNED.getGreen(), ColorScale.NONMAP_NOT_SCANNED.getBlue(),
            ColorScale.NONMAP_NOT_SCANNED.getAlpha()};
      } else {
        final Color rgb = paletteModel.getColor(index - 1);
        colors[i] = new int[] {rgb.getRed(), rgb.getGreen(), rgb.getBlue(), rgb.getAlpha()};
      }
    }

    return colors;
  }

  public static BufferedImage convertRasterImageToFullColorBufferImage(RasterImage image,
      Color[] colorTable) {
    final RasterSize size = image.getSize();
    final int[] data = image.getData();

    final int[] colorData = new int[size.getArea()];
    for (int i = 0; i < data.length; i++) {
      // The table must have an entry for every value + 1. Shadow (-1) reads entry 0.
      colorData[i] = colorTable[data[i] + 1].getRGBA();
    }

    return convertColoredRasterImageToFullColorBufferImage(new RasterImage(size, colorData));
  }

  public static BufferedImage convertColoredRasterImageToFullColorBufferImage(RasterImage image) {
    final RasterSize size = image.getSize();

    final BufferedImage bi = new BufferedImage(size.getWidth(), size.getHeight(),
        BufferedImage.TYPE_INT_ARGB);

    bi.getRaster().setDataElements(0, 0, size.getWidth(), size.getHeight(), image.getData());

    return bi;
  }

  public static byte[] convertImageToPalettePng(Image bi) {
    return convertImageToPalettePng(bi, 2);
  }

  public static byte[] convertImageToPalettePng(Image bi, int quality) {

    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    final PngEncoder enc = new PngEncoder(5, quality);
    try {
      enc.encode(bi, baos);
    } catch (IOException e) {
      // Any IOException the encoder reports while writing to memory is rethrown unchecked.
      throw new IllegalStateException(e);
    }

    return baos.toByteArray();
  }

  public static byte[] convertImageToFullColorPng(Image bi) {
    return convertImageToFullColorPng(bi, 2);
  }

  public static byte[] convertImageToFullColorPng(Image bi, int quality) {

    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    final PngEncoder enc = new PngEncoder(6, quality);
    try {
      enc.encode(bi, baos);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }

    return baos.toByteArray();
  }

  /**
   * colors needs at least 256 non-null entries. getColorsForRanges always returns exactly 256.
   */
  public static IndexColorModel createColorModel(Color[] colors) {
    final byte[] red = new byte[256];
    final byte[] green = new byte[256];
    final byte[] blue = new byte[256];
    final byte[] alpha = new byte[256];

    for (int i = 0; i < 256; i++) {
      red[i] = (byte) colors[i].getRed();
      green[i] = (byte) colors[i].getGreen();
      blue[i] = (byte) colors[i].getBlue();
      alpha[i] = (byte) colors[i].getAlpha();
    }

    return new IndexColorModel(8, 256, red, green, blue, alpha);
  }

  public static Color[] createColorTable(DataScaleConverter dataScaleConverter,
      ColorScaleWithId colorScale) {
    return createColorTable(dataScaleConverter, colorScale, new SpecialColors());

  }


  public static Color[] createColorTable(DataScaleConverter dataScaleConverter,
      ColorScaleWithId colorScale, SpecialColors specialColors) {
    // "Shadow" value is stored at value -1, +1 -> 0.
    final int intValueCount = dataScaleConverter.getIntValueCount();
    // One extra entry, because values are shifted by one to put shadow at 0.
    final Color[] result = new Color[intValueCount + 1];

    for (int i = 0; i < intValueCount; i++) {
      // Use getDataValue to handle special values
      final DataValue dataValue = dataScaleConverter.getDataValue(i);
      final Color color;
      if (dataValue == SpecialValue.NOT_SCANNED) {
        color = specialColors.notScanned;
      } else if (dataValue == SpecialValue.UNDER_THRESHOLD) {
        color = specialColors.underThreshold;
      } else if (dataValue == SpecialValue.UNKNOWN_QUANTITY) {
        color = colorScale.getColorScale().unknownQuantityColor();
      } else {
        color = colorScale.getColorScale().colorFor(dataValue);
      }

      // To avoid "null" issues
      result[i + 1] = color == null ? specialColors.underThreshold : color;
    }
    // The loop only writes entries from 1 upward, so entry 0 is set here.
    result[0] = specialColors.shadow;

    return result;
  }

  /**
   * Holds relevant colors for {@link PaletteModel} {@link #createPaletteModel(DataScaleConverter,
   * ColorScale) creation}.
   */
  public static final class PaletteModel {

    private final int[] indexTable;

    private final IndexColorModel palette;

    /**
     * @param indexTable a data-value indexed set of palette indices.
     */
    public PaletteModel(int[] indexTable, IndexColorModel palette) {
      // Keeps the caller's array itself, so later changes to it show through.
      this.indexTable = indexTable;
      this.palette = palette;
    }

    public int[] getIndexTable() {
      return indexTable;
    }

    public IndexColorModel getPalette() {
      return palette;
    }

    /**
     * Takes the raw int value and applies the same +1 shift, so -1 gives the shadow color.
     */
    public Color getColor(int intValue) {
      return Color.fromRGBA(palette.getRGB(indexTable[intValue + 1]));
    }
  }

  public static PaletteModel createPaletteModel(DataScaleConverter dataScaleConverter,
      ColorScale colorScale) {

    return createPaletteModel(dataScaleConverter, colorScale, new SpecialColors());
  }

  /**
   * Builds a palette model that maps every data value of the converter (shifted by one, with
   * index 0 for shadow) to an index of a 256-color palette derived from the color scale.
   */
  public static PaletteModel createPaletteModel(DataScaleConverter dataScaleConverter,
      ColorScale colorScale, SpecialColors specialColors) {

    final int intValueCount = dataScaleConverter.getIntValueCount();
    final int[] indexTable = new int[intValueCount + 1];

    final int mappingCount = colorScale.mappingCount();
    // Reserves 5 special slots plus one exact-value slot per mapping, and splits what is left
    // among the mappingCount - 1 gaps between joints. With the two-joint test scale, slots 5 and 6
    // hold the joints and one range covers 7 to 255. At most 251 mappings fit in the 256-entry
    // palette.
    final List<Integer> rangeStarts = getRangeStarts(COLOR_INDEX_EXACT_VALUES_START + mappingCount, mappingCount - 1);
    final Color[] colors = getColorsForRanges(colorScale, rangeStarts, specialColors);

    for (int i = 0; i < intValueCount; i++) {
      // Use getDataValue to handle special values
      final DataValue dataValue = dataScaleConverter.getDataValue(i);
      final int ci;
      if (dataValue == SpecialValue.NOT_SCANNED) {

        ci = COLOR_INDEX_NOT_SCANNED;
      } else if (dataValue == SpecialValue.UNDER_THRESHOLD) {

        ci = COLOR_INDEX_UNDER_THRESHOLD;
      } else if (dataValue == SpecialValue.UNKNOWN_QUANTITY) {
        // Unknown quantity shares slot 4 with after-max, so for joints scales it shows the
        // after-max color. For map scales slot 4 keeps COLOR_NOT_DEFINED.
        ci = COLOR_INDEX_UNKNOWN_QUANTITY;
      } else if (colorScale instanceof MapColorScale) {
        ci = getColorIndexForValue((MapColorScale) colorScale, dataValue);
      } else if (colorScale instanceof JointsColorScale) {
        ci =
            getColorIndexForValue((JointsColorScale) colorScale, rangeStarts,
                ((ScalarValue) dataValue).getValue());
      } else {
        // Joints scales are assumed to receive only ScalarValue data apart from the special
        // values.
        throw new IllegalArgumentException(
            "Unknown color scale class: " + colorScale.getClass());
      }
      indexTable[i + 1] = ci;
    }
    indexTable[0] = COLOR_INDEX_SHADOW;

    return new PaletteModel(indexTable, createColorModel(colors));
  }

  /**
   * Returns the index for the color of this value, which is dependent on the given color scale.
   */
  static int getColorIndexForValue(JointsColorScale colorScale, List<Integer> rangeStarts,
      double value) {

    final List<ColorScaleJoint> joints = colorScale.getJoints();

    // Find a joint that exactly matches the value.

    for (int i = 0; i < joints.size(); i++) {
      // Exact joint matches are checked first, so a value equal to the first or last joint gets
      // that joint's own color rather than the before-min or after-max slot.
      if (colorScale.equalsJointValue(joints.get(i), value)) {
        return COLOR_INDEX_EXACT_VALUES_START + i;
      }
    }

    final ColorScaleJoint first = joints.get(0);
    final ColorScaleJoint last = joints.get(joints.size() - 1);
    // First, check if in range; but distinguish builtin/empty colors
    if (value <= first.getValue()) {
      // Without an explicit color before the first joint, values at or below it use the
      // under-threshold slot.
      return first.getColorBefore() == null
          ? COLOR_INDEX_UNDER_THRESHOLD
          : COLOR_INDEX_BEFORE_MIN;
    }
    if (value >= last.getValue()) {
      return last.getColorAfter() == null ? COLOR_INDEX_UNDER_THRESHOLD : COLOR_INDEX_AFTER_MAX;
    }

    final int ci;

    final int jointIndex = colorScale.jointIndexBeforeValue(value);

    if (jointIndex < 0) {
      // Out of range, should be handled above.
      ci = COLOR_INDEX_UNDER_THRESHOLD;
    } else {
      final int r1 = rangeStarts.get(jointIndex);
      final int r2 = rangeStarts.get(jointIndex + 1);
      final double valueMin = joints.get(jointIndex).getValue();
      final double valueMax = joints.get(jointIndex + 1).getValue();

      // Maps the value linearly onto the color index range [r1, r2).
      final double cir = (value - valueMin) * (r2 - r1) / (valueMax - valueMin) - 0.5 + r1;

      // The clamp keeps the rounded index at or below r2 - 1 so it never reaches the next gap's
      // range, and at or above 0.
      ci = Math.min(r2 - 1, Math.max(0, (int) Math.round(cir)));
    }

    return ci;
  }

  /**
   * Returns the index for the color of this value, which is dependent on the given color scale.
   */
  static int getColorIndexForValue(MapColorScale colorScale, DataValue enumValue) {
    if (colorScale.containsMappingFor(enumValue)) {

      final int n = colorScale.mappingCount();

      for (int i = 0; i < n; i++) {
        final EnumValue key = colorScale.getMappings().get(i).getDataValue();

        // Returns the slot of the first mapping whose key matches.
        if (key.equals(enumValue)) {
          return COLOR_INDEX_EXACT_VALUES_START + i;
        }
      }
    }

    // No mapping found for the value.
    return COLOR_INDEX_UNDER_THRESHOLD;
  }

  /**
   * Returned colors array assumes the given color-index ranges.
   *
   * @param rangeStarts indices into the palette, and as a side-effect, always sorted; each
   *        consecutive pair of entries is a <b>color index range</b>.
   */
  static Color[] getColorsForRanges(ColorScale colorScale, List<Integer> rangeStarts,
      SpecialColors specialColors) {
    final int mappingCount = colorScale.mappingCount();
    final int numRanges = mappingCount - 1;
    final Color[] colors = new Color[256];

    // Slots never written below, such as unused exact-value slots, stay COLOR_NOT_DEFINED.
    Arrays.fill(colors, ColorScale.COLOR_NOT_DEFINED);

    colors[COLOR_INDEX_UNDER_THRESHOLD] = specialColors.underThreshold;
    colors[COLOR_INDEX_NOT_SCANNED] = specialColors.notScanned;
    colors[COLOR_INDEX_SHADOW] = specialColors.shadow;

    if (colorScale instanceof JointsColorScale) {
      final JointsColorScale jointsColorScale = (JointsColorScale) colorScale;

      final List<ColorScaleJoint> joints = jointsColorScale.getJoints();
      final ColorScaleJoint first = joints.get(0);
      final ColorScaleJoint last = joints.get(joints.size() - 1);
      colors[COLOR_INDEX_BEFORE_MIN] = first.getColorBeforeFallback();
      colors[COLOR_INDEX_AFTER_MAX] = last.getColorAfterFallback();

      // Fills in actual exact value pixels
      for (int i = 0; i < joints.size(); i++) {
        colors[COLOR_INDEX_EXACT_VALUES_START + i] = joints.get(i).getColorFallback();
      }

      // numRanges must be one less than the size of rangeStarts, which createPaletteModel ensures.
      for (int i = 0; i < numRanges; i++) {
        final int r1 = rangeStarts.get(i);
        final int r2 = rangeStarts.get(i + 1);

        final Range<Double> valueRange =
            Range.between(joints.get(i).getValue(), joints.get(i + 1).getValue());
        final double valueMin = valueRange.getMin();
        final double valueMax = valueRange.getMax();
        // +0.5 samples the middle of each color index step.
        for (int ci = r1; ci < r2; ci++) {

          // Linearly interpolates index over range
          final double t = (ci + 0.5 - r1) / (r2 - r1);
          final double v = InterpolationUtils.interpolateLinear(t, valueMin, valueMax);
          Color color = colorScale.colorFor(new ScalarValue(v));
          // A gap the scale gives no color is drawn with the under-threshold color.
          color = color == null ? specialColors.underThreshold : color;
          colors[ci] = color;

        }
      }
    } else if (colorScale instanceof MapColorScale) {
      final MapColorScale mapColorScale = (MapColorScale) colorScale;

      final List<ColorScaleMapping> map = mapColorScale.getMappings();

      // Fills in actual exact value pixels
      for (int i = 0; i < map.size(); i++) {
        colors[COLOR_INDEX_EXACT_VALUES_START + i] = map.get(i).getColor();
      }
    } else {
      throw new IllegalArgumentException("Unknown color scale class: " + colorScale.getClass());
    }
    return colors;
  }

  /**
   * @param reservedIndices for special colors such as shadow, not scanned, etc.
   * @param numberOfMappings number of color index ranges
   * @return a list of the boundaries of {@code numberOfMappings} ranges of color indices,
   *     terminated by 256.
   */
  static List<Integer> getRangeStarts(int reservedIndices, int numberOfMappings) {
    final List<Integer> rangeStarts = new ArrayList<>();
    for (int i = 0; i < numberOfMappings; i++) {
      // Multiplying before the integer division spreads the remainder across the ranges. With 8
      // reserved and 2 ranges, the starts are 8 and 8 + 248 / 2 = 132. With more ranges than free
      // slots, some ranges come out empty.
      rangeStarts.add(reservedIndices + i * (256 - reservedIndices) / numberOfMappings);
    }
    // Terminating index for last range
    rangeStarts.add(256);
    return rangeStarts;

  }

  /**
   * Returns a table that can be used to quickly shadow a value.
   */
  public static ShadowingValue[] createShadowingModel(DataScaleConverter dataScaleConverter,
      ColorScale colorScale) {

    final int intValueCount = dataScaleConverter.getIntValueCount();

    // Unlike the color and index tables, this one is indexed by the int value itself with no
    // shift, so it has no shadow entry.
    final ShadowingValue[] shadowingTable = new ShadowingValue[intValueCount];

    for (int i = 0; i < intValueCount; i++) {
      final DataValue dataValue = dataScaleConverter.getDataValue(i);
      final ShadowingValue index;
      if (dataValue == SpecialValue.NOT_SCANNED) {
        index = ShadowingValue.NOT_SHADOWING;
      } else if (dataValue == SpecialValue.UNDER_THRESHOLD) {
        index = ShadowingValue.EMPTY;
      } else if (dataValue == SpecialValue.UNKNOWN_QUANTITY) {
        index = ShadowingValue.HAS_VALUE;
      } else {

        final Color color = colorScale.colorFor(dataScaleConverter.getDataValue(i));

        // Both no color and COLOR_NOT_DEFINED count as empty.
        if (color == null) {
          index = ShadowingValue.EMPTY;
        } else if (color.equals(ColorScale.COLOR_NOT_DEFINED)) {
          index = ShadowingValue.EMPTY;
        } else {
          index = ShadowingValue.HAS_VALUE;
        }
      }

      shadowingTable[i] = index;
    }
    return shadowingTable;
  }

  public static BufferedImage readImage(byte[] bytes) throws IOException {
    // ImageIO returns null when no installed reader recognizes the bytes.
    return ImageIO.read(new ByteArrayInputStream(bytes));
  }
}
