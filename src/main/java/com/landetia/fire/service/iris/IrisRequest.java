/*
 * Describes one request to the socket server and renders it as the query string sent on the wire.
 * Requests are built through Builder, which collects the command, identifiers, product time, image
 * settings and options, checks the identifiers against a character pattern and then creates an
 * immutable instance. The three fixed requests use a constructor that sets only the command and
 * the defaults. getQueryString appends the set fields, the image settings and any option-specific
 * parameters in a fixed order, and getDataBytes encodes that text in ISO-8859-1.
 */
package com.landetia.fire.service.iris;

import com.landetia.fire.service.iris.datetime.IrisDateTimeParser;
import com.landetia.fire.shared.dto.CompositeSourceId;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.PregenCappiOptions;
import com.landetia.fire.shared.dto.ProductOptions;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.VadOptions;
import com.landetia.fire.shared.dto.VvpGraphOptions;
import com.landetia.fire.shared.dto.VvpThresholds;
import com.landetia.fire.shared.dto.VvpTimeHeightOptions;
import com.landetia.fire.shared.exception.ParameterValidationException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IrisRequest {

    public static final Charset CHARSET = StandardCharsets.ISO_8859_1;
    
    private static final String DATETIME_VALUE_SEPARATOR = " ";
    private static final String DATETIME_REQUEST_SEPARATOR = "_";
    
    // TODO: Make global for commands that just need read()/write() processing?
    public static final IrisRequest ACK = new IrisRequest(IrisCommand.ACK);
    
    public static final IrisRequest SITE_LIST = new IrisRequest(IrisCommand.SITE_LIST);
    public static final IrisRequest SITE_VERSION = new IrisRequest(IrisCommand.SITE_VERSION);

    /**
     * Sent as iSendMax with every request that names a product; no setter changes it.
     */
    private static final int MAX_PRODUCT_TIMES_DEFAULT = 1000;

    private static final boolean TRANSPARENT_DEFAULT = true;
    private static final String FORMAT_DEFAULT = "image/png";
    /**
     * Width and height used for image requests when the caller gives no size hint.
     */
    private static final int WIDTH_DEFAULT = 480;
    private static final int HEIGHT_DEFAULT = 480;

    private final IrisCommand command;
    private final SourceId productSourceId;
    private final ProductType productType;
    private final String productName;

    private final int maxProductTimesNum;
    private final int width;
    private final int height;
    private final String format;
    private final boolean transparent;

    /**
     * Product time already formatted by IrisDateTimeParser at build time, or null when no time was
     * set.
     */
    private final String productTimeString;

    private final ProductOptions options;

    /**
     * Used only for the fixed command-only requests; every identifier is null, so their query
     * string is just "&width=480&height=480&format=image/png&transparent=true".
     */
    private IrisRequest(final IrisCommand command) {
        this.command = command;
        this.productSourceId = null;
        this.productType = null;
        this.productName = null;
        this.maxProductTimesNum = MAX_PRODUCT_TIMES_DEFAULT;
        this.width = WIDTH_DEFAULT;
        this.height = HEIGHT_DEFAULT;
        this.format = FORMAT_DEFAULT;
        this.transparent = TRANSPARENT_DEFAULT;
        this.productTimeString = null;
        this.options = null;
    }
    
    private IrisRequest(final Builder builder) {
        this.command = builder.command;
        this.productSourceId = builder.productSourceId;
        this.productType = builder.productType;
        this.productName = builder.productName;
        this.maxProductTimesNum = MAX_PRODUCT_TIMES_DEFAULT;
        this.width = builder.width;
        this.height = builder.height;
        this.format = builder.format;
        this.transparent = builder.transparent;
        this.options = builder.options;
        
        final DateTime productTime = builder.productTime;
        
        // The time is formatted once here, so getQueryString and getProductTimeString reuse the
        // same string.
        if (productTime != null) {
            this.productTimeString = IrisDateTimeParser.format(productTime);
        } else {
            this.productTimeString = null;
        }
    }
    
    public IrisCommand getCommand() {
        return this.command;
    }
    
    /**
     * ISO-8859-1 maps each character to one byte; characters outside that set are encoded as '?'.
     */
    public byte[] getDataBytes() {
        final String queryString = getQueryString();    
        return queryString.getBytes(CHARSET);
    }
    
    public String getQueryString() {
        final StringBuilder builder = new StringBuilder();
        
        // The first parameter has no leading '&', so a request without a source starts with
        // "&sPType=" or "&width="; for a composite source the auxiliary ID is sent instead of the
        // value.
        if (this.productSourceId != null) {
            String sourceId = productSourceId.getValue();

            if (productSourceId instanceof CompositeSourceId) {
                sourceId = ((CompositeSourceId) productSourceId).getAuxiliaryId();
            }

            builder.append("sSite=").append(sourceId);
        }
        if (this.productType != null) {
            builder.append("&sPType=").append(this.productType.getValue());
        }
        // The maximum number of times is sent only together with a product name.
        if (this.productName != null) {
            builder.append("&sPName=").append(this.productName);
            builder.append("&iSendMax=").append(this.maxProductTimesNum);
        }
        // Only the first 20 characters of the formatted time are sent, with spaces turned into
        // underscores, so the formatted string must be at least 20 characters long or substring
        // throws; the time offset is always sent as +000.
        if (this.productTimeString != null) {
            // TODO: Handle seconds/millis etc?
            builder.append("&sYmds=")
                .append(this.productTimeString
                    .substring(0, 20)
                    .replace(DATETIME_VALUE_SEPARATOR, DATETIME_REQUEST_SEPARATOR));
            builder.append("&iTimeOffset=+000");
        }
        
        // Image settings are sent with every request, including the fixed ones and the non-image
        // commands.
        builder.append("&width=").append(this.width);
        builder.append("&height=").append(this.height);
        builder.append("&format=").append(this.format);
        builder.append("&transparent=").append(this.transparent);

        // The first matching option type wins; any other option type adds no parameters.
        if (options != null) {
            if (options instanceof VadOptions) {
                addVadOptions(builder, (VadOptions) options);
            } else if (options instanceof VvpTimeHeightOptions){
                addVvpTimeHeightOptions(builder, (VvpTimeHeightOptions) options);
            } else if (options instanceof VvpGraphOptions){
                addVvpGraphOptions(builder, (VvpGraphOptions) options);
            } else if (options instanceof PregenCappiOptions){
                addCappiOptions(builder, (PregenCappiOptions) options);
            }
        }

        return builder.toString();
    }

    private void addCappiOptions(final StringBuilder builder,
                                 final PregenCappiOptions options) {
        builder.append("&cappiLayerIndex=").append(options.getLayerIndex());
    }

    /**
     * Client bits map to server bits as follows: 0x01 to 1 with fgr_max_hvel, 0x02 to 4, 0x04 to
     * 16 with fgr_max_vvel, 0x08 to 512 with fgr_max_dbz, and 0x10 to 131072 with fgr_min_rhohv;
     * higher bits are ignored. For inMask 0x0B (bits 0x01, 0x02 and 0x08), plotMask becomes 1 + 4
     * + 512 = 517 and only the hvel and dbz limits are appended, ahead of igr_plot_mask.
     */
    private void addVvpGraphOptions(final StringBuilder builder,
                                    final VvpGraphOptions options) {
        // translate the client plot data mask into the server's plot mask bits
        int plotMask = 0;

        int inMask = options.getPlotDataMask();

        if ((inMask & 0x01) != 0) {
            plotMask += 1;

            builder.append("&VvpOptions.fgr_max_hvel=").append(options.getMaxHvel());
        }

        if ((inMask & 0x02) != 0) {
            plotMask += 4;
        }

        if ((inMask & 0x04) != 0) {
            plotMask += 16;

            builder.append("&VvpOptions.fgr_max_vvel=").append(options.getMaxVvel());
        }

        if ((inMask & 0x08) != 0) {
            plotMask += 512;

            builder.append("&VvpOptions.fgr_max_dbz=").append(options.getMaxReflectivity());
        }

        if ((inMask & 0x10) != 0) {
            plotMask += 131072;

            builder.append("&VvpOptions.fgr_min_rhohv=").append(options.getMinRhohv());
        }


        //graph
        builder.append("&VvpOptions.igr_plot_mask=").append(plotMask);
        builder.append("&VvpOptions.fheight_max=").append(options.getMaxHeight());

        //thresholds
        addVvpThresholds(builder, false, options.getThresholds());
    }

    /**
     * NaN marks a threshold as unset, and a sample count of zero or less also counts as unset;
     * timeHeight sets bit 1 ahead of the others, and graph options pass false to leave it clear. A
     * time-height request with hvelStd 2.0, minVelocitySamples 3 and every other threshold NaN
     * sends fthresh_hvel_std=2.0, ithresh_min_vsamples=3 and iflags=1 + 2 + 64 = 67. thresholds
     * must not be null.
     */
    private void addVvpThresholds(final StringBuilder builder, final boolean timeHeight,
                                  final VvpThresholds thresholds) {
        // threshold flags: each defined threshold sets its bit in the mask
        int mask = 0;

        if (timeHeight) {
            mask += 1; //0x01
        }

        if (!Double.isNaN(thresholds.getHvelStd())) { //0x02
            mask += 2;
            builder.append("&VvpOptions.fthresh_hvel_std=").append(thresholds.getHvelStd());
        }

        if (!Double.isNaN(thresholds.getMinHvel())) { //0x04
            mask += 4;
            builder.append("&VvpOptions.fthresh_min_hvel=").append(thresholds.getMinHvel());
        }

        if (!Double.isNaN(thresholds.getMaxHvel())) { //0x08
            mask += 8;
            builder.append("&VvpOptions.fthresh_max_hvel=").append(thresholds.getMaxHvel());
        }

        if (!Double.isNaN(thresholds.getMaxVvel())) { //0x10
            mask += 16;
            builder.append("&VvpOptions.fthresh_max_vvel=").append(thresholds.getMaxVvel());
        }

        if (!Double.isNaN(thresholds.getMaxReflectivity())) { //0x20
            mask += 32;
            builder.append("&VvpOptions.fthresh_max_refl=").append(thresholds.getMaxReflectivity());
        }

        if (thresholds.getMinVelocitySamples() > 0) { //0x40
            mask += 64;
            builder.append("&VvpOptions.ithresh_min_vsamples=").append(thresholds.getMinVelocitySamples());
        }


        //graph
        builder.append("&VvpOptions.iflags=").append(mask);

    }

    /**
     * REFLECTIVITY maps to 512 and RHOHV to 131072, the same values the graph mask uses for those
     * fields; any other underlay, including null, sends 0. The thresholds get bit 1 set because
     * this is the time-height variant.
     */
    private void addVvpTimeHeightOptions(final StringBuilder builder,
                                         final VvpTimeHeightOptions options) {
        //plot underlay option
        VvpTimeHeightOptions.UnderlayType underlay = options.getUnderlay();

        int plot = 0;

        if (underlay == VvpTimeHeightOptions.UnderlayType.REFLECTIVITY) {
            plot = 512;
        } else if (underlay == VvpTimeHeightOptions.UnderlayType.RHOHV) {
            plot = 131072;
        }

        //graph
        builder.append("&VvpOptions.ith_under_plot=").append(plot);
        builder.append("&VvpOptions.fheight_max=").append(options.getMaxHeight());


        //thresholds
        addVvpThresholds(builder, true, options.getThresholds());


    }

    private void addVadOptions(final StringBuilder queryParams, final VadOptions vad) {
        queryParams.append("&VadOptions.fmax_vel=").append(vad.getMaxVelocity());
    }

    public SourceId getProductSourceId() {
        return productSourceId;
    }

    public ProductType getProductType() {
        return productType;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductTimeString() {
        return productTimeString;
    }

    /**
     * Mutable collector for one request. Each setter overwrites the previous value and returns the
     * builder for chaining, and whichever ...Request method is called last decides the command.
     * Fields left unset stay null or keep the image defaults.
     */
    public static class Builder {
        
        private IrisCommand command;
        
        private SourceId productSourceId;
        private ProductType productType;
        private String productName;
        
        private final int maxProductTimesNum = MAX_PRODUCT_TIMES_DEFAULT;

        private DateTime productTime;

        private int width = WIDTH_DEFAULT;
        private int height = HEIGHT_DEFAULT;
        private String format = FORMAT_DEFAULT;
        private boolean transparent = TRANSPARENT_DEFAULT;

        private ProductOptions options;

        public Builder productSourceId(final SourceId sourceId) {
            this.productSourceId = sourceId;
            return this;
        }
        
        public Builder productType(final ProductType productType) {
            this.productType = productType;
            return this;
        }
        
        public Builder productName(final String name) {
            this.productName = name;
            return this;
        }
        
        public Builder productTime(final DateTime time) {
            this.productTime = time;
            return this;
        }
        
        public Builder width(final int width) {
            this.width = width;
            return this;
        }
        
        public Builder height(final int height) {
            this.height = height;
            return this;
        }
        
        public Builder format(final String format) {
            this.format = format;
            return this;
        }

        public Builder transparent(final boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        public Builder options(final ProductOptions options) {
            this.options = options;
            return this;
        }

        /**
         * Identifier checks run before construction, so an invalid value never reaches a query
         * string; the command itself is not checked.
         */
        public IrisRequest build() {
            validate();
            return new IrisRequest(this);
        }

        public Builder productTypeRequest() {
            this.command = IrisCommand.PRODUCT_TYPE;
            return this;
        }

        public Builder fullProductNameRequest() {
            this.command = IrisCommand.PRODUCT_NAME_FULL;
            return this;
        }

        public Builder productNameRequest() {
            this.command = IrisCommand.PRODUCT_NAME;
            return this;
        }

        public Builder productTimeRequest() {
            this.command = IrisCommand.PRODUCT_TIME;
            return this;
        }

        public Builder productImageRequest() {
            this.command = IrisCommand.PRODUCT_IMAGE;
            return this;
        }

        /**
         * Returns nothing, so it must be called as its own statement rather than inside a chain.
         */
        public void productDataRequest() {
            this.command = IrisCommand.PRODUCT_DATA;
        }

        public Builder siteRequest() {
            this.command = IrisCommand.SITE_LIST;
            return this;
        }

        /**
         * Checks run site first, then type, then name; the first value that fails throws
         * ParameterValidationException naming that field.
         */
        private void validate() {
            validateSite();
            validateProductType();
            validateProductName();
        }


        // no illegal characters for GET query string, only letters, digits, underscore and dash
        private static final Pattern CLIENT_PASSED_PARAMETER_PATTERN = Pattern.compile("^[-_a-zA-Z0-9]{0,50}$");

        /**
         * Null identifiers are skipped; a set one must be at most 50 characters from the allowed
         * set, so an empty value passes while "a b" or a 51-character value fails.
         */
        private void validateSite() {
            if (productSourceId == null) {
                return;
            }

            Matcher matcher = CLIENT_PASSED_PARAMETER_PATTERN.matcher(productSourceId.getValue());

            if (!matcher.matches()) {
                throw new ParameterValidationException("productSourceId", productSourceId);
            }
        }

        private void validateProductType() {
            if (productType == null) {
                return;
            }

            Matcher matcher = CLIENT_PASSED_PARAMETER_PATTERN.matcher(productType.getValue());

            if (!matcher.matches()) {
                throw new ParameterValidationException("productType", productType.getValue());
            }
        }

        private void validateProductName() {
            if (productName == null) {
                return;
            }

            Matcher matcher = CLIENT_PASSED_PARAMETER_PATTERN.matcher(productName);

            if (!matcher.matches()) {
                throw new ParameterValidationException("productName", productName);
            }
        }
    }

    @Override
    public String toString() {
        // Includes the full query string, so the debug log lines that print a request show every
        // parameter sent.
        return "IrisRequest[command=" + command.getString() + ", query=" + getQueryString() + "]";
    }
}
