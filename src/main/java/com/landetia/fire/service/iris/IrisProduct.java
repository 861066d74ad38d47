/*
 * Turns one IRIS product into a RasterProduct, from a payload and a comma-separated list of
 * name=value metadata. decode must run first. It keeps the payload and fills the fields from the
 * metadata, and toProduct then reads those fields. For PRODUCT_IMAGE requests, toProduct decodes
 * the payload as an image, which resets the raster position and size. For other requests, it
 * inflates the payload into 1- or 2-byte samples, flips the rows vertically and splits products
 * with a side bar into main, side and top images. The bounding box, SRS, date, color scale and
 * product-specific parameters all come from the same decoded fields, and toProduct also mutates
 * the shared productSpecificInfo object.
 */
package com.landetia.fire.service.iris;

import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleJoint;
import com.landetia.fire.colorscale.shared.dto.ColorScaleType;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleDataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;
import com.landetia.fire.colorscale.util.ColorScaleIdGenerationUtil;
import com.landetia.fire.service.iris.datetime.IrisProductDateTimeParser;
import com.landetia.fire.shared.dto.DataScale;
import com.landetia.fire.shared.dto.DataTypeSpecificInfo;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ImmutableCappiSpecialProductData;
import com.landetia.fire.shared.dto.MaxSpecialProductData;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductSpecificParam;
import com.landetia.fire.shared.dto.ProductSpecificParamKey;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.projections.IrisProjectionFactory;
import com.landetia.fire.util.ByteUtils;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.InflaterOutputStream;

import javax.imageio.ImageIO;

/**
 * Each instance is stateful: decode fills the fields and toProduct reads them, but the PNG path
 * rewrites the image position and size before the raster shape is computed.
 */
public class IrisProduct implements Serializable
{
    // Serializable data.
    private String productSpecificInfoString;
    /**
     * Raw IRIS data type code, mapped through IrisDataTypeMapper and also embedded as "IRIS:" plus
     * this code in the DataScale name.
     */
    private String dataType;
    private String productType;
    private String productName;
    /**
     * The image position is overwritten with 0 when the payload is decoded as PNG.
     */
    private int productImageX;
    private int productImageY;
    /**
     * decode stores the metadata size plus one, e.g. img.size.fX=479 gives 480 columns; the PNG
     * path replaces both sizes with the real image dimensions.
     */
    private int productWidth;
    private int productHeight;
    /**
     * Stored in degrees after converting the radian metadata value; the projection reference
     * coordinates below are stored without conversion.
     */
    private double radarLat;
    private double radarLon;
    private String productIngestYmdsTime;
    /**
     * Four pipe-separated numbers, parsed in order into a BoundingBox by getBoundingBoxInWgs84.
     */
    private String boundingBox;
    /**
     * Holds either zlib-compressed raw samples or PNG bytes, depending on the request command;
     * decode keeps the array reference as passed.
     */
    private byte[] data;
    /**
     * Bytes per raw sample; only 1 and 2 are accepted by getBinaryDataAsIntData.
     */
    private int dataByteSize;
    private boolean isCompositeProduct;
    /**
     * A single instance is returned by the getter and updated in place by decode and toProduct, so
     * callers share and see the same object.
     */
    private final PregenProductSpecificInfo productSpecificInfo = new PregenProductSpecificInfo();
    private final DataTypeSpecificInfo dataTypeSpecificInfo = new DataTypeSpecificInfo();
    // Projection
    private String projectionType;
    private double projectionRefLat;
    private double projectionRefLon;
    /**
     * A value above zero selects the side-bar layout in getDataArrayFromRaw, where it is both the
     * width of the side strip and the number of rows in the top strip.
     */
    private int sideBarSize;
    private double maxProductBottomHeight;
    private double maxProductTopHeight;

    /**
     * Set when pHead.iPType parses to 40 or 36; such products are only cropped to the raster area,
     * not checked for an exact sample count.
     */
    private boolean isExtendedProduct = false;

    // CAPPI
    private int numberOfCappiLevels;

    // Color scale
    private String[] colorValueLower;
    /**
     * These four arrays are parallel, one entry per color band, and getColorScale returns null
     * unless all four exist with equal lengths.
     */
    private String[] colorValueUpper;
    private String[] colorLower;
    private String[] colorUpper;
    /**
     * Used only on the image path, as the value and units of the DATA_TYPE_NAME parameter when a
     * color scale is built.
     */
    private String colorScaleDataType;
    private String colorScaleUnit;

    /**
     * split treats this as a regex and cuts at every "=", so only the first two pieces survive
     * parseNameValuePair.
     */
    private static final String METADATA_NAME_VALUE_DELIMITER = "=";
    static final String METADATA_DELIMITER = ",";
    /**
     * Escaped because String.split takes a regex and a bare pipe would split between every
     * character.
     */
    static final String METADATA_VALUE_DELIMITER = "\\|";
    static final int NAME_INDEX = 0;
    static final int VALUE_INDEX = 1;
    static final int UNITS_INDEX = 2;

    /**
     * Separates name, value and optional units inside one product-specific parameter, e.g.
     * "PRF:1000:Hz".
     */
    private static final String METADATA_PSI_NAME_VALUE_DELIMITER = ":";
    private static final String METADATA_PSI_VALUE_DELIMITER = " ";

    /**
     * Compared against parameter names after lowercasing, so matching in the converter is
     * case-insensitive.
     */
    private static final String PRODUCT_SPECIFIC_PARAM_RANGE = "range";
    private static final String PRODUCT_SPECIFIC_PARAM_PRF = "prf";
    private static final String PRODUCT_SPECIFIC_PARAM_DATA_TYPE_NAME = "datatypename";

    /**
     * Walks the comma-separated entries in order, and a later duplicate name overwrites an earlier
     * value. Names not listed are ignored. Numeric parse failures propagate as
     * NumberFormatException, except for pHead.iPType. Because entries are split on commas first, a
     * value cannot itself contain a comma, and lists inside values use the pipe delimiter instead.
     */
    public void decode(byte[] data, byte[] irisMetaDataByteArray)
    {
        this.data = data;
        String irisMetaData = new String(irisMetaDataByteArray, IrisClient.IRIS_CHARSET);

        String[] irisMetaDataList = irisMetaData.split(METADATA_DELIMITER);
        for (String anIrisMetaDataList : irisMetaDataList)
        {
            // An empty entry yields an empty name, which falls through to the default branch.
            String[] nameValuePair = parseNameValuePair(anIrisMetaDataList);
            String name = nameValuePair[NAME_INDEX];
            String value = nameValuePair[VALUE_INDEX];

            switch (name)
            {
            case "pHead.iDataType":
                dataType = value;
                break;
            case "pHead.iPType":
                productType = value;
                try
                {
                    int val = Integer.parseInt(value);
                    // NumberFormatException extends IllegalArgumentException, so a non-numeric
                    // type code leaves isExtendedProduct unchanged while productType still keeps
                    // the text.
                    isExtendedProduct = (val == 40 || val == 36);
                }
                catch (IllegalArgumentException e)
                {
                    //ignore
                }
                break;
            case "pHead.sPName":
                productName = value;
                break;
            case "pHead.iHydroClassMerger":
                DataTypeSpecificInfo.DataTypeSpecificParameterKey key = DataTypeSpecificInfo.DataTypeSpecificParameterKey.HYDRO_CLASS_MERGER;
                dataTypeSpecificInfo.put(key, value);
                break;
            case "img.pos.fX":
                productImageX = Integer.parseInt(value);
                break;
            case "img.pos.fY":
                productImageY = Integer.parseInt(value);
                break;
            case "img.size.fX":
                // The metadata carries the size minus one, so 479 here becomes 480.
                productWidth = Integer.parseInt(value) + 1;
                break;
            case "img.size.fY":
                productHeight = Integer.parseInt(value) + 1;
                break;
            case "radar.fLat":
                // Converts from radians, e.g. 1.0 becomes about 57.2958 degrees.
                radarLat = Math.toDegrees(Double.valueOf(value));
                break;
            case "radar.fLon":
                radarLon = Math.toDegrees(Double.valueOf(value));
                break;
            case "sPsiText":
                productSpecificInfoString = value;
                break;
            case "sIngYmds":
                productIngestYmdsTime = value;
                break;
            case "bbox":
                boundingBox = value;
                break;
            case "proj.iType":
                projectionType = value;
                break;
            case "proj.ref.fLat":
                // Kept exactly as given and copied into the SRS string by getSrs.
                projectionRefLat = Double.parseDouble(value);
                break;
            case "proj.ref.fLon":
                projectionRefLon = Double.parseDouble(value);
                break;
            case "dataByteSize":
            // Both spellings are accepted for the same field.
            case "databytesize":
                dataByteSize = Integer.parseInt(value);
                break;
            case "isCompositeProduct":
                // Boolean.valueOf is true only for "true" ignoring case; any other text, including
                // empty, gives false.
                isCompositeProduct = Boolean.valueOf(value);
                break;
            case "convert.fvelun_velocity":
                DataTypeSpecificInfo.DataTypeSpecificParameterKey key1 = DataTypeSpecificInfo.DataTypeSpecificParameterKey.UNAMBIGUOUS_VELOCITY;
                dataTypeSpecificInfo.put(key1, value);
                break;
            case "convert.fvelun_width":
                DataTypeSpecificInfo.DataTypeSpecificParameterKey key2 = DataTypeSpecificInfo.DataTypeSpecificParameterKey.UNAMBIGUOUS_WIDTH;
                dataTypeSpecificInfo.put(key2, value);
                break;
            case "convert.flambda":
                DataTypeSpecificInfo.DataTypeSpecificParameterKey key3 = DataTypeSpecificInfo.DataTypeSpecificParameterKey.LAMBDA;
                dataTypeSpecificInfo.put(key3, value);
                break;
            // MAX variables
            case "pHead.psi.iMaxSideSize":
                sideBarSize = Integer.parseInt(value);
                break;
            case "pHead.psi.fMaxBottom":
                maxProductBottomHeight = Double.parseDouble(value);
                break;
            case "pHead.psi.fMaxTop":
                maxProductTopHeight = Double.parseDouble(value);
                break;
            case "fireProductSpecificParams":
            case "productSpecificParams":
                // Both parameter names feed the same converter, so their entries accumulate into
                // the one shared productSpecificInfo.
                convertProductSpecificParamsStringToProductSpecificInfo(value, productSpecificInfo);
                break;
            case "pHead.psi.fFcastMeanSpeed":
                // The units here are fixed rather than read from the metadata.
                productSpecificInfo.put(ProductSpecificParamKey.FCAST_SPEED,
                        new ProductSpecificParam(ProductSpecificParamKey.FCAST_SPEED.toString(), value, "m/s"));
                break;
            case "pHead.psi.fFcastMeanDirection":
                productSpecificInfo.put(ProductSpecificParamKey.FCAST_DIRECTION,
                        new ProductSpecificParam(ProductSpecificParamKey.FCAST_DIRECTION.toString(), value, "radians"));
                break;
            // Color scale
            case "color.sLeft":
                // Each color list is pipe-separated and must line up index by index with the other
                // three lists.
                colorValueLower = value.split(METADATA_VALUE_DELIMITER);
                break;
            case "color.sRight":
                colorValueUpper = value.split(METADATA_VALUE_DELIMITER);
                break;
            case "color.iSetLower":
                colorLower = value.split(METADATA_VALUE_DELIMITER);
                break;
            case "color.iSetUpper":
                colorUpper = value.split(METADATA_VALUE_DELIMITER);
                break;
            case "color.sDataName15":
                colorScaleDataType = value;
                break;
            case "color.sDataUnits":
                colorScaleUnit = value;
                break;
            case "pHead.iZSize":
                // A count above zero makes toProduct attach CAPPI special product data with this
                // layer count on the raw path.
                numberOfCappiLevels = Integer.parseInt(value);
                break;
            default:
                // Not needed
                break;
            }
        }
    }

    /**
     * Always returns a two-element array of name and value. Null or empty input gives two empty
     * strings. "a=b" gives ["a","b"] and "a=" gives ["a",""], because split drops trailing empty
     * strings. "a=b=c" keeps only "b" as the value.
     */
    public static String[] parseNameValuePair(String str)
    {
        if (str == null || str.isEmpty())
        {
            return new String[] { "", "" };
        }

        String[] result = new String[2];
        String[] nameValuePair = str.split(METADATA_NAME_VALUE_DELIMITER);
        result[NAME_INDEX] = nameValuePair[NAME_INDEX];

        if (nameValuePair.length == 1)
        {
            result[VALUE_INDEX] = "";
        }
        else
        {
            result[VALUE_INDEX] = nameValuePair[VALUE_INDEX];
        }

        return result;
    }

    /**
     * Splits the string on pipes and parses each piece with loadProductSpecificParam. Pieces are
     * routed by lowercased name to a dedicated key, and every unrecognised name, including an
     * empty one, is put under SPECIFIC_PARAM1. A null or empty string leaves info untouched.
     */
    public static void convertProductSpecificParamsStringToProductSpecificInfo(String productSpecificParamsString,
                                                                               PregenProductSpecificInfo info)
    {
        if (productSpecificParamsString == null || productSpecificParamsString.isEmpty())
        {
            return;
        }

        String[] pspList = productSpecificParamsString.split(METADATA_VALUE_DELIMITER);
        for (String aPspList : pspList)
        {
            ProductSpecificParam productSpecificParam = loadProductSpecificParam(aPspList);
            switch (productSpecificParam.getName().toLowerCase())
            {
            case PRODUCT_SPECIFIC_PARAM_RANGE:
                info.put(ProductSpecificParamKey.RADAR_RANGE, productSpecificParam);
                break;
            case PRODUCT_SPECIFIC_PARAM_PRF:
                info.put(ProductSpecificParamKey.PRF, productSpecificParam);
                break;
            case PRODUCT_SPECIFIC_PARAM_DATA_TYPE_NAME:
                info.put(ProductSpecificParamKey.DATA_TYPE_NAME, productSpecificParam);
                break;
            default:
                // Any other parameter goes to the generic slot
                info.put(ProductSpecificParamKey.SPECIFIC_PARAM1, productSpecificParam);
                break;
            }
        }

    }

    /**
     * Trace for "Range: 120 km": the colon split gives "Range" and " 120 km". Trimming gives "120
     * km", and the trailing " km" is then moved into units, giving value "120" with units "km". A
     * third colon piece, when present, becomes the units, but a trailing km in the value overrides
     * it.
     */
    private static ProductSpecificParam loadProductSpecificParam(String psi)
    {
        String value = "";
        String units = "";
        String[] nameValueUnits = psi.split(METADATA_PSI_NAME_VALUE_DELIMITER);
        String name = nameValueUnits[NAME_INDEX].trim();
        if (nameValueUnits.length > 1)
        {
            value = nameValueUnits[VALUE_INDEX].trim();
        }

        if (nameValueUnits.length > 2)
        {
            units = nameValueUnits[UNITS_INDEX].trim();
        }

        //If there is a km unit at the end of the value, move it to units
        if (value.endsWith(" km"))
        {
            value = value.substring(0, value.length() - 3);
            units = "km";
        }
        // A leftover fragment such as a lone letter with no value gets a blank name, which the
        // converter sends to the generic slot.
        if (value.isEmpty() && name.length() < 2)
        {
            name = "";
        }
        return new ProductSpecificParam(name, value, units);
    }

    /**
     * Builds n+1 joints from n bands: the lower value of each band, plus the upper value of the
     * last band. Colors are paired the same way. For example, lower values 0|10|20 with upper
     * values 10|20|30 give joints at 0, 10, 20 and 30. Color strings are parsed as decimal
     * integers and passed to Color.fromRGBA.
     */
    public ColorScale getColorScale()
    {
        if (colorLower == null || colorUpper == null || colorValueLower == null || colorValueUpper == null)
        {
            return null;
        }

        int numColors = colorLower.length;
        if (colorUpper.length != numColors || colorValueUpper.length != numColors || colorValueLower.length != numColors)
        {
            return null;
        }

        List<String> values = new ArrayList<>();
        Collections.addAll(values, colorValueLower);
        values.add(colorValueUpper[colorValueUpper.length - 1]);

        List<String> colors = new ArrayList<>();
        Collections.addAll(colors, colorLower);
        colors.add(colorUpper[colorUpper.length - 1]);

        List<ColorScaleJoint> joints = new ArrayList<>();
        for (int i = 0; i < colors.size(); i++)
        {
            String val = values.get(i);
            boolean before = false;
            // A leading "<" or ">" is stripped before parsing the number, and the joint's own
            // color is also set as colorBefore or colorAfter; "<" is tested first.
            if (val.startsWith("<"))
            {
                val = val.substring(1);
                before = true;
            }
            boolean after = false;
            if (val.startsWith(">"))
            {
                val = val.substring(1);
                after = true;
            }
            Color color = Color.fromRGBA(Integer.parseInt(colors.get(i)));
            ColorScaleJoint.Builder builder = ColorScaleJoint.builder(Double.parseDouble(val)).color(color);
            if (after)
            {
                builder.colorAfter(color);
            }
            if (before)
            {
                builder.colorBefore(color);
            }
            joints.add(builder.build());
        }

        return new JointsColorScale(
                1,
                "IRIS",
                ImmutableColorScaleDataType.builder()
                        .dataType(getDataType())
                        .units("units")
                        .build(),
                ColorScaleType.JOINTS,
                joints);
    }


    /**
     * Needs decode to have seen an sPsiText entry, since the raw string is split without a null
     * check.
     */
    public String[] getProductSpecificInfoList()
    {
        return productSpecificInfoString.split(METADATA_VALUE_DELIMITER);
    }

    public PregenProductSpecificInfo getProductSpecificInfo()
    {
        return productSpecificInfo;
    }

    /**
     * The checked ParseException is rethrown unchecked, so a malformed ingest time fails
     * toProduct.
     */
    public DateTime getDateTime()
    {
        try
        {
            return IrisProductDateTimeParser.parse(productIngestYmdsTime);
        }
        catch (ParseException e)
        {
            throw new RuntimeException(e);
        }
    }

    public boolean isCompositeProduct()
    {
        return isCompositeProduct;
    }

    /**
     * Each token is parsed before the count is checked, so a non-numeric token fails with
     * NumberFormatException before the four-token rule applies.
     */
    private BoundingBox getBoundingBoxInWgs84()
    {
        String[] boundingBoxList = boundingBox.split(METADATA_VALUE_DELIMITER);
        double[] bbox = new double[boundingBoxList.length];
        for (int i = 0; i < boundingBoxList.length; i++)
        {
            bbox[i] = Double.valueOf(boundingBoxList[i]);
        }
        if (bbox.length != 4)
        {
            throw new RuntimeException("Could not parse product bounding box. Expected 4 tokens, but got " + bbox.length);
        }
        return new BoundingBox(bbox[0], bbox[1], bbox[2], bbox[3]);
    }

    /**
     * Scans the sPsiText entries for a name exactly equal to "Range". This match is
     * case-sensitive, unlike the converter. It takes the first space-separated token of the value,
     * and the last match wins. For example, "Range:120 km" gives 120, returned as 120000 meters,
     * and no match returns 0.
     */
    private double getRangeMeters()
    {
        double range = 0;
        for (String aProductSpecificInfo : getProductSpecificInfoList())
        {
            String[] nameValue = aProductSpecificInfo.split(METADATA_PSI_NAME_VALUE_DELIMITER);
            if (nameValue[NAME_INDEX].equals("Range"))
            {
                String[] justRange = nameValue[VALUE_INDEX].split(METADATA_PSI_VALUE_DELIMITER);
                range = Double.valueOf(justRange[0]);
            }
        }

        return range * 1000.0;
    }

    /**
     * getDataArrayFromPng must run before the raster shape is built, because it resets the size
     * that getRasterSize and getBoundingBoxInProjection read.
     */
    public RasterProduct toProduct(IrisRequest request)
    {
        PregenProductSpecificInfo psi = getProductSpecificInfo();
        psi.setIsComposite(isCompositeProduct());
        psi.setRadarRange(getRangeMeters());
        psi.setRadarLocation(getRadarLocation());
        RasterProduct.Builder builder = RasterProduct.builder();

        if (request.getCommand().equals(IrisCommand.PRODUCT_IMAGE))
        {
            builder.data(getDataArrayFromPng()); // also sets the product size used for the raster shape below
            ColorScale colorScale = getColorScale();
            if (colorScale != null)
            {
                ColorScaleWithId colorScaleWithId = ImmutableColorScaleWithId.builder()
                        .id(ColorScaleIdGenerationUtil.generateId())
                        .colorScale(colorScale)
                        .build();
                builder.colorScale(colorScaleWithId);
                // On the image path, this replaces any DATA_TYPE_NAME taken from the metadata
                // parameters with the color scale's data name and units.
                psi.put(ProductSpecificParamKey.DATA_TYPE_NAME,
                        new ProductSpecificParam(ProductSpecificParamKey.DATA_TYPE_NAME.toString(), colorScaleDataType, colorScaleUnit));
                psi.setColorScale(colorScaleWithId);
            }
        }
        else
        {
            if (numberOfCappiLevels > 0)
            {
                builder.specialProductData(ImmutableCappiSpecialProductData.builder()
                        .layerCount(numberOfCappiLevels)
                        .build());
            }
            getDataArrayFromRaw(builder);
        }

        builder
                .productKey(new PregenProductKey(request.getProductSourceId(), request.getProductType(),
                        productName, getDateTime()))
                .rasterShape(new RasterShape(getBoundingBoxInProjection(), getRasterSize(), getSrs()))
                .dataScale(new DataScale("IRIS:" + dataType, dataTypeSpecificInfo))
                .dataType(getDataType())
                .productSpecificInfo(psi);

        return builder.build();
    }

    private DataType getDataType()
    {
        return IrisDataTypeMapper.fromIrisDataType(dataType);
    }

    /**
     * Closing the InflaterOutputStream in try-with-resources finishes inflation and flushes the
     * remaining output, which is why the buffer is read only after the try block.
     */
    private byte[] getBinaryData()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (InflaterOutputStream inflater = new InflaterOutputStream(baos))
        {
            inflater.write(data);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        return baos.toByteArray();
    }

    /**
     * Chooses one of three layouts. Extended products are cropped to the raster area. Side-bar
     * products must match an exact size and are split into three images. All other products are
     * used as they are after a size check. Every image is flipped vertically before being handed
     * to the builder.
     */
    private void getDataArrayFromRaw(RasterProduct.Builder builder)
    {
        int[] newData = getBinaryDataAsIntData();

        if (isExtendedProduct)
        {
            RasterSize rasterSize = getRasterSize();
            checkRasterFits(rasterSize, newData.length);
            int[] rectData = new int[rasterSize.getArea()];
            // Any samples beyond the raster area are dropped.
            System.arraycopy(newData, 0, rectData, 0, rectData.length);
            flipVertically(rectData, rasterSize, 0);
            builder.data(rectData);
        }
        else if (sideBarSize > 0)
        {
            RasterSize rasterSize = getRasterSize();
            checkRasterFits(rasterSize, newData.length);
            // Each of the first height rows is width+side samples wide, followed by side more rows
            // of the same width. With width 4, height 3 and side 2, that is 12+2*6+2*3=30 samples.
            // The arithmetic uses long so large sizes cannot wrap around.
            long calculatedSize = (long) rasterSize.getWidth() * rasterSize.getHeight()
                    + (long) sideBarSize * ((long) sideBarSize + rasterSize.getWidth())
                    + (long) sideBarSize * rasterSize.getHeight();
            if (newData.length != calculatedSize)
            {
                throw new RuntimeException("MAX product size is wrong in data file. Expected=" + calculatedSize
                        + ", actual=" + newData.length);
            }

            // Parse data values.
            int width = rasterSize.getWidth();
            int height = rasterSize.getHeight();
            int irisWidth = width + sideBarSize;
            // Get data.
            int[] rectData = new int[rasterSize.getArea()];
            for (int y = 0; y < height; y++)
            {
                // The main image takes the first width samples of each stored row, which starts at
                // y*irisWidth.
                System.arraycopy(newData, y * irisWidth, rectData, y * width, width);
            }

            // Get side image
            RasterSize sideSize = new RasterSize(sideBarSize, height);
            int[] sideData = new int[sideSize.getArea()];
            for (int y = 0; y < height; y++)
            {
                // The side strip is the remaining sideBarSize samples at the end of each main row.
                System.arraycopy(newData, y * irisWidth + width, sideData, y * sideBarSize, sideBarSize);
            }

            // Get top image
            RasterSize topSize = new RasterSize(width, sideBarSize);
            int[] topData = new int[topSize.getArea()];
            for (int y = 0; y < sideBarSize; y++)
            {
                // The top strip lives in the rows after the main ones, and only their first width
                // samples are copied, so the corner block of side*side samples is unused.
                System.arraycopy(newData, (height + y) * irisWidth, topData, y * width, width);
            }

            // Handle flipping
            flipVertically(rectData, getRasterSize(), 0);
            flipVertically(sideData, sideSize, 0);
            flipVertically(topData, topSize, 0);
            builder.data(rectData);
            RasterImage topImage = new RasterImage(topSize, topData);
            RasterImage sideImage = new RasterImage(sideSize, sideData);
            builder.specialProductData(new MaxSpecialProductData(topImage, sideImage, maxProductBottomHeight,
                    maxProductTopHeight, 7, 20000.0));
        }
        else
        {
            // Only the first area samples are flipped; any extra samples stay in the array passed
            // to the builder.
            checkRasterFits(getRasterSize(), newData.length);
            flipVertically(newData, getRasterSize(), 0);
            builder.data(newData);
        }
    }

    /**
     * Computes the area in long so that, for example, 70000x70000 cannot wrap to a small int.
     * Having more samples than the area is allowed, but negative sides or a larger area throw.
     */
    private static void checkRasterFits(RasterSize rasterSize, int available)
    {
        int width = rasterSize.getWidth();
        int height = rasterSize.getHeight();
        long area = (long) width * height;
        if (width < 0 || height < 0 || area > available)
        {
            throw new RuntimeException("Product size is wrong in data file. Expected=" + width + "x" + height
                    + ", actual=" + available);
        }
    }

    /**
     * The sample count is the inflated byte length divided by dataByteSize, e.g. 1000 bytes at 2
     * bytes per sample give 500 values. An odd trailing byte is ignored.
     */
    private int[] getBinaryDataAsIntData()
    {
        byte[] binaryData = getBinaryData();
        int[] newData = new int[binaryData.length / dataByteSize];
        if (dataByteSize == 2)
        {
            ByteUtils.readLittleEndianShortsAsInts(newData, binaryData, 0);
        }
        else if (dataByteSize == 1)
        {
            ByteUtils.readBytesAsInts(newData, binaryData, 0);
        }
        else
        {
            throw new RuntimeException("Invalid byte size for product: " + dataByteSize);
        }
        return newData;
    }

    /**
     * Swaps row i with row height-1-i in place through a one-row buffer, applying start as an
     * offset to every row. With height 5, end is 2 and rows 0↔4 and 1↔3 swap, while the middle row
     * stays put.
     */
    private static void flipVertically(int[] dataArray, RasterSize rasterSize, int start)
    {
        int width = rasterSize.getWidth();
        int height = rasterSize.getHeight();
        int end = height / 2;
        int[] temp = new int[width];
        for (int i = 0; i < end; i++)
        {
            int pos1 = i * width + start;
            int pos2 = ((height - i - 1) * width) + start;
            System.arraycopy(dataArray, pos1, temp, 0, width);
            System.arraycopy(dataArray, pos2, dataArray, pos1, width);
            System.arraycopy(temp, 0, dataArray, pos2, width);
        }
    }

    /**
     * Decodes the payload with ImageIO and replaces the metadata position and size with the
     * image's own dimensions. Pixels come back as packed ARGB ints through getRGB, using a
     * scanline stride equal to the width. Unlike the raw path, no vertical flip is applied.
     */
    private int[] getDataArrayFromPng()
    {
        ByteArrayInputStream bin = new ByteArrayInputStream(data);
        BufferedImage image;
        try
        {

            image = ImageIO.read(bin);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }

        productImageX = 0;
        productImageY = 0;
        productWidth = image.getWidth();
        productHeight = image.getHeight();

        int[] newData = new int[getRasterSize().getArea()];

        image.getRGB(productImageX, productImageY, productWidth, productHeight, newData, 0, productWidth);

        return newData;
    }

    /**
     * Rejects projection codes 8 and 4 and embeds longitude before latitude. For example, type "0"
     * with reference lon 25.0 and lat 60.0 gives "IRIS:MAPROJ_AZIMUTHAL,25.0,60.0". Unknown codes
     * fail earlier, in getIrisProjectionName.
     */
    private Srs getSrs()
    {
        if (projectionType.equals("8") ||
                projectionType.equals("4"))
        {
            throw new RuntimeException("Projection type " + getIrisProjectionName() + " not supported");
        }

        return new Srs("IRIS:" + getIrisProjectionName() + "," + projectionRefLon + "," + projectionRefLat);
    }

    /**
     * Maps the numeric projection code text to a name; any code outside 0 to 8 throws
     * IllegalStateException.
     */
    public String getIrisProjectionName()
    {
        switch (projectionType)
        {
        case "0":
            return "MAPROJ_AZIMUTHAL";
        case "1":
            return "MAPROJ_MERCATOR";
        case "2":
            return "MAPROJ_POLSTEREO";
        case "3":
            return "MAPROJ_UTM";
        case "4":
            return "MAPROJ_PERSPECTIVE";
        case "5":
            return "MAPROJ_EDC";
        case "6":
            return "MAPROJ_GNOMONIC";
        case "7":
            return "MAPROJ_GAUSS";
        case "8":
            return "MAPROJ_LAMBERT";
        default:
            throw new IllegalStateException("Unsupported projection type: " + projectionType);
        }
    }

    public BoundingBox getBoundingBoxInProjection()
    {
        IrisProjectionFactory irisProjectionFactory = IrisProjectionFactory.INSTANCE;
        // This check runs only when the JVM has assertions enabled; otherwise an unsupported SRS
        // reaches makeTransformer.
        assert irisProjectionFactory.canHandle(getSrs());
        LonLatCoordinateTransformer transformer = irisProjectionFactory.makeTransformer(getSrs());
        BoundingBox bbox = getBoundingBoxInWgs84();

        GeoPoint ll = bbox.getLowerLeft();
        GeoPoint ur = bbox.getUpperRight();
        double xs = ur.getX() - ll.getX();
        // Across the antimeridian, e.g. from 170 to -170, the raw difference of -340 becomes 20
        // degrees.
        if (ll.getX() > ur.getX())
        { // Bound crosses +/-180 lon.
            xs += 360.0;
        }
        double ys = ur.getY() - ll.getY();
        RasterSize rasterSize = getRasterSize();
        // Move the lower-left corner so that the bounds span the full width and height of the raster
        double lx = ur.getX() - (xs * rasterSize.getWidth() / (rasterSize.getWidth() - 1));
        double ly = ur.getY() - (ys * rasterSize.getHeight() / (rasterSize.getHeight() - 1));
        bbox = new BoundingBox(new GeoPoint(lx, ly), ur);

        // Only the two corners are transformed, and the cast requires the factory's transformer to
        // also be a GeoCoordinateTransformer.
        return new BoundingBox(
                ((GeoCoordinateTransformer) transformer).transform(bbox.getLowerLeft()),
                ((GeoCoordinateTransformer) transformer).transform(bbox.getUpperRight())
        );
    }

    /**
     * Built fresh from the current fields, so it reflects the PNG overwrite once that has run.
     */
    public RasterSize getRasterSize()
    {
        return new RasterSize(productWidth, productHeight);
    }

    /**
     * Longitude comes first, both values in degrees as converted by decode.
     */
    public LonLat getRadarLocation()
    {
        return new LonLat(radarLon, radarLat);
    }
}
