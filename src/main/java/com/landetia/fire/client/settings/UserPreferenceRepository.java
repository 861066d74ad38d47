/*
 * Keeps the user's preferences in a model built from one struct type, seeded from JSON strings
 * keyed by each store key's key string. Widgets read and write single values through the
 * references returned by getStore. Any model change restarts a half-second timer, and when it
 * fires every key's current value is serialized to JSON and sent to the preferences service.
 * Callers can also invoke persist directly with their own callback.
 */
package com.landetia.fire.client.settings;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.shared.rpc.ClientUserPreferencesService;
import com.landetia.fire.shared.rpc.ClientUserPreferencesServiceImpl;
import com.landetia.platform.storemodel.client.ClientJsonUtils;
import com.landetia.platform.storemodel.client.ModelChangeListener;
import com.landetia.platform.storemodel.client.ModelManager;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.shared.BasicTypeRepository;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

import java.util.HashMap;
import java.util.Map;

public class UserPreferenceRepository implements ModelChangeListener
{
    private final ClientUserPreferencesService service = new ClientUserPreferencesServiceImpl();
    /**
     * Changes arriving within 500 ms of each other lead to one save, because each change
     * reschedules this timer. A successful result is ignored.
     */
    private final Timer savePreferencesTimer = new Timer()
    {
        @Override
        public void run()
        {
            persist(new SimpleAsyncCallback<Void>()
            {
                @Override
                public void onSuccess(Void result)
                {
                    // No op
                }
            });
        }
    };
    private final ModelManager modelManager;

    /**
     * Create a user preference repository based on the given store model and
     * the user's current preferences given as JSON strings by key.
     * 
     * @param structType
     * @param userPreferenceMap
     */
    public UserPreferenceRepository(StructType structType, Map<String,String> userPreferenceMap)
    {
        // The model's type repository is given only this struct type.
        BasicTypeRepository typeRepo = new BasicTypeRepository();
        typeRepo.putStructType(structType);

        this.modelManager = new ModelManager(structType, typeRepo);

        StructRef root = modelManager.getRootRef();
        for (StoreKey key : root.getType().getKeys())
        {
            String prefValueJson = userPreferenceMap.get(key.getKeyString());
            // Keys with no defined entry keep whatever value the model starts with.
            if (SharedUtil.isDefined(prefValueJson))
            {
                try
                {
                    Object obj = ClientJsonUtils.parseJsonToObject(prefValueJson);
                    // The JSON text is parsed to a plain object, then deserialized through the
                    // key's value type. An exception in either step, or while setting the value,
                    // skips only that key.
                    Object realValue = key.getValueType().deserializeFromObject(null, obj);
                    root.getValueRef(key).setValue(realValue, false);
                }
                catch (Exception e)
                {
                    // Unparseable preference values are skipped
                }
            }
        }

        // The listener is attached only after seeding, so loading the stored values does not
        // schedule a save.
        modelManager.setModelChangeListener(this);
    }
    
    /**
     * Returns the live value reference for the key on the root, so reads and writes go straight to
     * the model.
     */
    public <T> HasValue<T> getStore(StoreKey<T> key)
    {
        return modelManager.getRootRef().getValueRef(key);
    }

    /**
     * Sends every key, not only changed ones, each serialized by its value type and stringified to
     * JSON. The service call is asynchronous and its outcome goes to the callback.
     */
    public void persist(AsyncCallback<Void> callback)
    {
        Map<String,String> updates = new HashMap<>();
        StructRef root = modelManager.getRootRef();
        StructType type = root.getType();
        for (StoreKey key : type.getKeys())
        {
            Object value = root.getValueRef(key).getValue();
            Object state = key.getValueType().serializeToObject(value);
            String json = ClientJsonUtils.stringifyObjectToJson(state);
            updates.put(key.getKeyString(), json);
        }

        service.updatePreferences(updates, callback);
    }

    @Override
    public void onModelChanged(String path)
    {
        // Scheduling a GWT timer that is already pending cancels the earlier run, so a burst of
        // changes ends in one save 500 ms after the last one.
        savePreferencesTimer.schedule(500);
    }
}
