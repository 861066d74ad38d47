/*
 * Serves radar product listings and product data by sending requests over connections borrowed
 * from an IrisConnectionPool. Listing calls validate their arguments, build an IrisRequest and
 * pass it with a response handler to makeRequest, which collects the delimited reply lines and
 * lets the handler convert them. Product fetches build an image or data request and read one
 * binary reply whose text header gives the sizes of the image and metadata blocks that IrisProduct
 * decodes. Each borrowed client is handed back to the pool in a finally block, whether the call
 * succeeds or throws.
 */
package com.landetia.fire.service.iris;

import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.service.iris.datetime.IrisDateTimeParser;
import com.landetia.fire.shared.dto.CompositeSourceId;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutablePregenProductTime;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SelectionMetadata;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IrisRadarDataService implements RadarDataService {

    private static final Logger LOGGER = LoggerFactory.getLogger(IrisRadarDataService.class);
    
    private static final String IMAGE_SIZE_RESPONSE_DELIMITER = "\\|";
    private static final String ERROR_RESPONSE_DELIMITER = "\\|";

    /**
     * Shared source of client connections; each request borrows one and returns it before the
     * method exits.
     */
    private final IrisConnectionPool pool;
    
    public IrisRadarDataService(final IrisConnectionPool pool) {
        this.pool = pool;
    }
    
    @Override
    public List<ProductSource> getProductSources() {
        return makeRequest(IrisRequest.SITE_LIST, new IrisResponseHandler<ProductSource>() {
            @Override
            public List<ProductSource> handleResponse(final List<String> responses) {
                final List<ProductSource> result = new ArrayList<>();
                for (final String siteString : responses) {
                    // Each site line splits at its first '=' into ID and display name, so
                    // "AB1=North=East" gives ID "AB1" and name "North=East"; a line with no '='
                    // makes split[1] throw ArrayIndexOutOfBoundsException.
                    final String[] split = siteString.split("=", 2);
                    result.add(new ProductSource(new SourceId(split[0]), split[1]));
                }
                return result;
            }
        });
    }
    
    @Override
    public List<ProductType> getProductTypes(final SourceId sourceId) {
        final IrisRequest request = new IrisRequest.Builder()
                .productTypeRequest()
                .productSourceId(sourceId)
                .build();
        return makeRequest(request, new IrisResponseHandler<ProductType>() {
            @Override
            public List<ProductType> handleResponse(final List<String> responses) {
                final List<ProductType> result = new ArrayList<>();
                for (final String response : responses) {
                    // Each reply line becomes one product type, taken as it is.
                    result.add(new ProductType(response));
                }
                return result;
            }
        });
    }


    @Override
    public List<SelectionMetadata> getProductMetadata(final SourceId sourceId, final ProductType productType) {

        ensureValidParameters(sourceId, productType);

        final IrisRequest request = new IrisRequest.Builder()
                .fullProductNameRequest()
                .productSourceId(sourceId)
                .productType(productType)
                .build();

        // The product type goes to the handler so it can drop raster entries whose data type is
        // unknown.
        return makeRequest(request, new IrisProductNameResponseHandler(productType));
    }

    @Override
    public List<String> getProductNames(final SourceId sourceId, final ProductType productType) {

        ensureValidParameters(sourceId, productType);

        final IrisRequest request = new IrisRequest.Builder()
                .productNameRequest()
                .productSourceId(sourceId)
                .productType(productType)
                .build();

        return makeRequest(request, new IrisResponseHandler<String>() {
            @Override
            public List<String> handleResponse(final List<String> responses) {
                // Names are passed through exactly as the reply lines arrived.
                return responses;
            }
        });
    }

    /**
     * Runs one request/reply exchange: borrow a client, send, collect the reply lines through the
     * handler's receiveResponse using the command's own delimiter, then convert them with
     * handleResponse. An IOException is rethrown unchecked, and exceptions from the handler
     * propagate unchanged.
     */
    private <T> List<T> makeRequest(final IrisRequest request, final IrisResponseHandler<T> responseHandler) {
        IrisClient client = null;
        try {
            LOGGER.debug("Making socket server request: " + request);
            
            client = pool.borrowClient();
            
            client.sendRequest(request);
            final List<String> responses = responseHandler.receiveResponse(
                    client, request.getCommand().getDelimiter());
            
            LOGGER.debug("Got socket server response: " + StringUtils.join(responses, " || "));
            
            return responseHandler.handleResponse(responses);
            
        } catch (IOException e) {
            // TODO: Handle more gracefully?
            throw new RuntimeException(e);
        } finally {
            // This runs on success and on every failure, so the pool gets its client back; if
            // borrowing itself failed, client is still null when it is handed back.
            returnClient(client);
        }
    }


    /**
     * The checks run in this order and the first failure throws IllegalArgumentException: a
     * composite source needs an auxiliary ID, every source needs a value, and the type must be
     * non-empty and supported. sourceId itself must not be null, since its value is read without a
     * null check.
     */
    private void ensureValidParameters(final SourceId sourceId, final ProductType type) {

        if (sourceId instanceof CompositeSourceId) {
            final String auxiliaryId = ((CompositeSourceId) sourceId).getAuxiliaryId();

            if (StringUtils.isEmpty(auxiliaryId)) {
                throw new IllegalArgumentException(
                        "Product source's auxiliary ID has to be defined if it's a composite source ID. Source ID '" +
                                sourceId.getValue() + "', auxiliary ID '" + auxiliaryId + "'");
            }
        }

        if (StringUtils.isEmpty(sourceId.getValue())) {
            throw new IllegalArgumentException("Product source has to be defined, got " + sourceId);
        }

        if (type == null || StringUtils.isEmpty(type.getValue())) {
            throw new IllegalArgumentException("Product type has to be defined, got " + type);
        }

        if (!ProductTypeDetails.isSupportedType(type)) {
            throw new IllegalArgumentException("Unsupported product type: " + type);
        }
    }

    /**
     * Adds a non-empty product name on top of the source and type checks.
     */
    private void ensureValidParameters(final SourceId sourceId, final ProductType type, final String productName) {
        ensureValidParameters(sourceId, type);
        if (StringUtils.isEmpty(productName)) {
            throw new IllegalArgumentException("Product name has to be defined, got " + productName);
        }
    }

    /**
     * Adds a required product time on top of the name checks; this is the full set used before
     * fetching a product.
     */
    private void ensureValidParameters(final SourceId sourceId, final ProductType type, final String productName, final DateTime time) {
        ensureValidParameters(sourceId, type, productName);
        ValidatorUtils.validateNotNull(time, "Product time must be specified");
    }

    @Override
    public RasterProduct getProduct(final PregenProductKey productKey) throws ProductNotFoundException {
        return getProduct(productKey, null);
    }

    @Override
    public RasterProduct getProduct(final PregenProductKey productKey, final RasterSize rasterSizeHint) throws ProductNotFoundException {
        // Non-raster types are fetched as images and raster types as raw data, so a size hint can
        // only be used with non-raster types.
        return getProduct(productKey, rasterSizeHint,
                !ProductTypeDetails.isRasterType(productKey.getType()));
    }

    public RasterProduct getProductFromImage(PregenProductKey productKey) throws ProductNotFoundException {
        // Forces an image request at the request's default size, whether or not the type is
        // raster.
        return getProduct(productKey, null, true);
    }

    private RasterProduct getProduct(PregenProductKey productKey, final RasterSize rasterSizeHint, boolean fromImage)
            throws ProductNotFoundException {
        // Validation runs before the request is built, so a bad key fails before any client is
        // borrowed.
        ensureValidParameters(productKey.getSourceId(), productKey.getType(), productKey.getName(),
                productKey.getTime());

        IrisRequest.Builder requestBuilder = new IrisRequest.Builder();
        requestBuilder
                .productSourceId(productKey.getSourceId())
                .productType(productKey.getType())
                .productName(productKey.getName())
                .productTime(productKey.getTime())
                .options(productKey.getOptions());

        // Image requests take width and height from the hint, or the request's default size
        // without one (getProduct(key), getProductFromImage); data requests must not carry one.
        if (fromImage) {
            requestBuilder.productImageRequest();
            if (rasterSizeHint != null) {
                requestBuilder.width(rasterSizeHint.getWidth()).height(rasterSizeHint.getHeight());
            }
        } else {
            assert rasterSizeHint == null;
            requestBuilder.productDataRequest();
        }

        return getProduct(requestBuilder.build());
    }

    /**
     * Performs one product exchange and turns the reply into a RasterProduct. The reply is checked
     * as text first: "Nak|" replies end in ProductNotFoundException or RuntimeException, and
     * anything else that does not start with "Ak2|" is rejected.
     */
    private RasterProduct getProduct(IrisRequest request) throws ProductNotFoundException {
        IrisClient client = null;

        try {
            LOGGER.debug("Making socket server request: " + request);

            client = pool.borrowClient();

            client.sendRequest(request);

            byte[] responseData = client.receiveResponse();

            // The whole binary reply is decoded here only to read its '|'-separated header; the
            // image and metadata are later copied from the raw bytes, not from this string.
            String response = new String(responseData, IrisClient.IRIS_CHARSET);

            if (!response.startsWith("Ak2|")) {

                if (response.startsWith("Nak|")) {

                    LOGGER.debug("Got socket server response: " + response);

                    String[] parts = response.split(ERROR_RESPONSE_DELIMITER);

                    // The text after the first '|' is the error message; only the exact message
                    // "Requested product not found" maps to ProductNotFoundException, which
                    // callers can catch on its own.
                    String message = parts[1];

                    if (message.equals("Requested product not found")) {
                        throw new ProductNotFoundException();
                    } else {
                        throw new RuntimeException("Unexpected response: " + message);
                    }
                }

                LOGGER.debug("Got socket server response: " + response);

                throw new RuntimeException("Unexpected response for image receiveResponse: '" + response + "'");
            }

            String[] datalist = response.split(IMAGE_SIZE_RESPONSE_DELIMITER);

            // The second and third '|'-separated fields are the byte lengths of the image and
            // metadata blocks; each must be a plain integer or parseInt throws
            // NumberFormatException.
            int imageSize = Integer.parseInt(datalist[1]);

            int metadataSize = Integer.parseInt(datalist[2]);

            byte[] image = new byte[imageSize];
            byte[] metadata = new byte[metadataSize];

            // Image bytes start at offset 24 and the metadata follows right after them. For
            // imageSize 1000 and metadataSize 200, the image is bytes 24 to 1023 and the metadata
            // is bytes 1024 to 1223. A reply shorter than 24 + imageSize + metadataSize makes
            // arraycopy throw IndexOutOfBoundsException.
            System.arraycopy(responseData, 24, image, 0, imageSize);
            System.arraycopy(responseData, 24 + imageSize, metadata, 0, metadataSize);

            IrisProduct irisProduct = new IrisProduct();

            irisProduct.decode(image, metadata);

            LOGGER.debug("Got socket server response (metadata): " +
                    new String(metadata, IrisClient.IRIS_CHARSET));

            return irisProduct.toProduct(request);

        } catch (IOException e) {
            // ProductNotFoundException and the RuntimeExceptions thrown above pass through
            // untouched; only I/O failures are wrapped here.
            throw new RuntimeException("Could not fetch product data", e);
        } finally {
            returnClient(client);
        }
    }

    private void returnClient(final IrisClient client) {
        pool.returnClient(client);
    }
    
    @Override
    public List<ProductTime> getProductTimes(final SourceId sourceId, final ProductType type, final String productName) {

        ensureValidParameters(sourceId,type,productName);

        final IrisRequest request = new IrisRequest.Builder()
                .productTimeRequest()
                .productSourceId(sourceId)
                .productType(type)
                .productName(productName)
                .build();
        
        return makeRequest(request, new IrisResponseHandler<ProductTime>() {
            @Override
            public List<ProductTime> handleResponse(final List<String> responses) {
                List<ProductTime> productTimes = new ArrayList<>();
                // Each reply line is parsed as one time; a line that fails to parse aborts the
                // whole call, so one bad line yields no times at all.
                for (final String response : responses) {
                    try {
                        productTimes.add(ImmutablePregenProductTime.builder()
                                    .time(new DateTimeImpl(IrisDateTimeParser.parse(response)))
                                    .build());

                    } catch (final Exception e) {
                        throw new RuntimeException("Could not parse product datetime", e);
                    }
                }
                return productTimes;
            }
        });
    }
}
