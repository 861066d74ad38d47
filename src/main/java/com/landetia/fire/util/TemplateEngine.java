package com.landetia.fire.util;

import com.landetia.platform.sdk.util.Assert;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.validation.constraints.NotNull;

/**
 * A simple localizable string template engine.
 * 
 * <p>This class contains a very simple functionality for pasting values to string templates.
 * The pastes are substituters, each handling specific kind of value. Default substitution
 * values can be set with {@link #put(String,String)}, and dynamic values are pasted
 * using custom business logic with additional {@link Substituter} instances.
 * </p>
 * <p>Example use: "This example applies to [product], created [timestamp:dd.MM.yyyy HH:mm]".</p>
 * 
 *
 */
public class TemplateEngine {
    
    /** Interface that provides potentially customized values. */
    public static interface ValueProvider<T> {
        /**
         * Get the current value from the provider
         * 
         * @return the value (can be safely set to <code>null</code> if current value does not apply)
         */
        T getCurrentValue();
    }
            
    /** Starting character for substitution key. */
    private static final char KEY_START = '[';
    /** Ending character for substitution key. */
    private static final char KEY_END = ']';
    /** Character used to separate options from the key name. */
    private static final char OPTIONS_SEPARATOR = ':';
    /** Escaping character. */
    private static final char ESC_CHAR = '\\'; 

    /**
     * Adds a substituter with the given key.
     * 
     * @param key
     *            substitution key
     * @param substituter
     *            the substituter that produces substitutions.
     *            If either {@code key} or {@code substituter} is {@code null}, nothing happens
     *            and {@code null} is returned
     * @return the substituter object that was passed
     */
    public Substituter setSubstituter(String key, Substituter substituter) {
        // A null substituter is not stored. When createSubstituter returns null,
        // getOrCreateSubstituter gets null back from here.
        if(key == null || substituter == null) {
            return null;
        }
        substituterMap.put(key, substituter);
        return substituter;
    }
    
    /**
     * Gets the lookup map key for substituters and value sets.
     * 
     * @param name
     *            substitution name part
     * @param options
     *            substitution options
     * @return the full key with {@code name} and {@code options}
     */
    public static String getKey(String name, String options) {
        // Empty options give the bare name, so "[date]" and "[date:]" share one entry.
        // ("timestamp", "dd.MM.yyyy") gives "timestamp:dd.MM.yyyy".
        if(options == null || options.length() == 0) {
            return name;
        }
        return name + ':' + options;
    }
    
    /**
     * Substituter can paste replacement text where the key is.
     * 
     * <p>For example, a date substituter is not bound to any specific date value. It has
     * access only to a value provider. Every time a value is substituted to template,
     * the called method can read any values that it wants from the value provider.</p>
     * 
     *
     */
    public static interface Substituter {
        /**
         * Get text to be pasted to string template in place of the given substitution key.
         * 
         * @return text for pasting to template; do not return {@code null} here
         */
        String substitute();
    }
    
    /** One or more substituters provide the substitutions. */
    private final List<Substituter> substituters = new ArrayList<>();
    /** The lookup map for substitutions. */
    private final Map<String,Substituter> substituterMap = new HashMap<>();
    /** To keep track of default values that are currently used. */
    private final Map<String,String> valuesMap = new HashMap<>();
    
    /**
     * Initialize new template engine.
     */
    public TemplateEngine() {
        // empty
    }
    
    /**
     * Import values from a Properties object.
     * 
     * @param properties the object whose contents is read.
     */
    public void putAll(Properties properties) {
        // Only keys present now are registered, and keys added to the Properties later are not
        // seen. Non-string keys are registered under their toString form.
        for (Object key : properties.keySet()) {
            final String keyName;
            if (key != null) {
                keyName = key.toString();
            } else {
                keyName = null;
            }
            if (keyName == null || keyName.length() <= 0) {
                // Ignore null and empty keys.
                continue;
            }
            // Read once, as the fallback for when the key is later removed. A null value falls
            // back to the empty string so substitute() never returns null.
            final Object val = properties.get(key);
            // Ensure that we never return Nulls in substitute()
            final String defVal;
            if (val != null) {
                defVal = val.toString();
            } else {
                defVal = "";
            }
            // Replaces any substituter already mapped to this key. The lambda reads the Properties
            // again on every evaluation, so later value changes show up. Templates parsed earlier
            // keep the substituter they resolved then.
            substituterMap.put(keyName, () -> {
                final Object currentVal = properties.get(key);
                if (currentVal != null) {
                    return currentVal.toString();
                } else {
                    // The value was removed after import; fall back to the value read at import time.
                    return defVal;
                }
            });
        }
    }
    
    /**
     * Creates a substituter for the given key. The default implementation returns
     * a {@link Verbatim} substitue using the text as key, following the example given in the class description.
     * 
     * @param name
     *            substitutor to be used for the key
     * @param options
     *            optional options con be used to specify some values, e.g. how to print a date
     * @return substituter implementation for the key, or {@code null} if no substitutor can be created for the given parameters
     */
    protected Substituter createSubstituter(String name, String options) {
        // createSubstituters never passes a null name, so this only fires for direct calls from
        // subclasses.
        if (name == null) {
            throw new NullPointerException();
        }
        // Unknown keys are echoed back with their brackets and options, so "[product]" with no
        // value stays "[product]".
        return new Verbatim(KEY_START + getKey(name,options) + KEY_END);
    }
    
    /**
     * Associates given verbatim text to be substituted on all occurrences of given key.
     * 
     * @param key
     *            must specify substitution (non-{@code null} and non-empty)
     * @param value
     *            the value to substitute
     */
    public void put(String key, String value) {
        // A put installs a LookupByKey that reads valuesMap on each evaluation, unless one is
        // already mapped for the key. Later puts only change the map value, so templates already
        // holding this lookup see it. The installing put's value becomes the lookup's default.
        final Substituter current = substituterMap.get(key);
        if ( ! (current instanceof LookupByKey) || ((LookupByKey) current).map != valuesMap) {
            substituterMap.put(key, new LookupByKey(valuesMap,key,value));
        }
        valuesMap.put(key, value);
    }
    
    /**
     * Registers substitutions that look up their values from the given map.
     * 
     * @param keyValues
     *            the values mapped from substitution keys to string values
     */
    public void putAll(Map<String,String> keyValues) {
        for(String key : keyValues.keySet()) {
            // Keeps a reference to the caller's map, so later changes to it show in evaluation.
            // The value present now is the default if the key is later removed.
            substituterMap.put(key,new LookupByKey(keyValues,key,keyValues.getOrDefault(key,"")));
        }
    }
    
    /**
     * Sets string template to be used by the engine. The template can contain any escape tokens
     * that are supported by a default substituter implementation {@link #createSubstituter(String,String)}.
     * 
     * @param template
     *            the string template (not {@code null})
     */
    public void setTemplate(@NotNull String template) {
        Assert.notNull(template);
        // Keys are resolved once, here. Substituters registered after this call do not affect this
        // template; only values read live by the already resolved substituters can still change.
        substituters.clear();
        substituters.addAll(createSubstituters(template));
    }
    
    /**
     * Performs template evaluation with current values of tokens. Note that as long as one
     * subsitution provider returns different values in different call to {@link Substituter#substitute()},
     * the result can differ from time to time.
     * 
     * @return template evaluated with current values of tokens
     */
    public String evaluate() {
        StringBuilder sb = new StringBuilder();
        for(Substituter substituter : substituters) {
            // Each call asks every substituter again, so providers are read at evaluation time.
            sb.append(substituter.substitute());
        }
        return sb.toString();
    }
    
    /**
     * Substitution where the value will not change.
     * 
     *
     */
    public static final class Verbatim implements Substituter {
        
        private final String value;
        
        public Verbatim(String value) {
            this.value = value;
        }
        
        @Override
        public String substitute() {
            return value;
        }
    
    }
    
    /**
     * Substitution where the value is looked up from a map by a fixed key.
     * 
     *
     */
    public static final class LookupByKey implements Substituter {
        
        private final Map<String,String> map;
        private final String key;
        private final String defValue;
        
        /**
         * Initialize substitution of {@code key} to value that can be looked from the map.
         * 
         * @param map
         *            lookup table to be used when a substitution is requested
         * @param key
         *            key to be looked in the table
         * @param defValue
         *            default value for not finding the key
         */
        public LookupByKey(Map<String,String> map, String key, String defValue) {
            this.map = map;
            this.key = key;
            this.defValue = defValue;
        }
        
        @Override
        public String substitute() {
            // The map is read on every substitution, not at construction.
            return map.getOrDefault(key,defValue);
        }
    
    }
    
    /**
     * Formats a number using the given formatter, so that locale-sensitive tasks are handled
     * properly. The value is obtained from a {@link ValueProvider}.
     * 
     *
     */
    public static final class NumberSubstituter implements Substituter {
        
        private final ValueProvider<Number> valueProvider;
        private final NumberFormat formatter;
        
        /**
         * Input the value provider and formatter object that will be used to obtain the value. 
         * 
         * @param value
         *            value provider
         * @param formatter
         *            formatter that will be used make the number printable
         * @throws NullPointerException
         *            if {@code value} or {@code formatter} is {@code null}
         */
        public NumberSubstituter(ValueProvider<Number> value, NumberFormat formatter) {
            if (value == null || formatter == null) {
                throw new NullPointerException();
            }
            this.valueProvider = value;
            this.formatter = formatter;
        }
        
        @Override
        public String substitute() {
            // A null current value prints as an empty string.
            if(valueProvider.getCurrentValue() == null) {
                return "";
            }
            return formatter.format(valueProvider.getCurrentValue());
        }
    
    }
    
    /**
     * Formats a date using the given formatter, so that locale-sensitive tasks are handled
     * properly. The value is obtained from a {@link ValueProvider}.
     * 
     *
     */
    public static final class DateSubstituter implements Substituter {
        
        private final ValueProvider<Date> valueProvider;
        private final DateFormat formatter;
        
        /**
         * Input the value provider and formatter object that will be used to obtain the value. 
         * 
         * @param value
         *            value provider
         * @param formatter
         *            formatter that will be used make the date printable
         * @throws NullPointerException
         *            if {@code value} or {@code formatter} is {@code null}
         */
        public DateSubstituter(ValueProvider<Date> value, DateFormat formatter) {
            if (value == null || formatter == null) {
                throw new NullPointerException();
            }
            this.valueProvider = value;
            this.formatter = formatter;
        }
        
        @Override
        public String substitute() {
            // Same rule as NumberSubstituter: a null current value prints as an empty string.
            if(valueProvider.getCurrentValue() == null) {
                return "";
            }
            return formatter.format(valueProvider.getCurrentValue());
        }
    
    }
    
    /**
     * Initialize the substituters sequence. Substitution keys must not contain
     * characters that are used for substitutions: {@link #KEY_START}, {@link #KEY_END},
     * {@link #OPTIONS_SEPARATOR}, or {@link #ESC_CHAR}. On the other hand, these characters
     * are allowed in the non-key content of the template. For example:
     * <pre>Template: "Escaped escape token: \\ -- value: [product]".</pre>
     * Only the product gets substituted, not the escaping of second backslash.
     * 
     * @param template
     *            template to be converted to substituters
     * @return substituter sequence that can be stored in {@link #substituters} in this order
     */
    private List<Substituter> createSubstituters(String template) {
        ArrayList<Substituter> localSubstituters = new ArrayList<>();
        
        // Scanner for separating keys from non-key content
        int ofs = 0;
        int end = template.length();
        // Counts '[' seen since the last key was closed. Only a ']' at depth 1 ends a key; any
        // other ']' is kept as text.
        int bracketDepth = 0;
        
        // The buffer shared by the different modes. When bracketDepth > 0, the buffer is used
        // for collecting keys between [ and ] tokens. There is no check for making sure that
        // we don't produce nested keys.
        StringBuilder token = new StringBuilder(1024);
        
        while(ofs < end) {
            char c = template.charAt(ofs);
            ++ofs;
            if(c == KEY_START) {
                if(bracketDepth == 0) {
                    // Text before a key becomes its own Verbatim piece, so "a[x]b" yields "a", the
                    // x substituter, then "b".
                    if (token.length() > 0) {
                        // output whatever was collected so far if something was accumulated
                        localSubstituters.add(new Verbatim(token.toString()));
                        token.setLength(0);
                    }
                } else {
                    // nested keys are not supported; keep collecting
                    token.append(c);
                }
                ++bracketDepth;
            } else if(c == KEY_END && bracketDepth == 1) {
                bracketDepth -= 1;
                // get the substitution key and options from the internal buffer
                String nameAndOptions = token.toString();
                String name = nameAndOptions;
                String options = "";
                // Only the first colon splits, so "[t:a:b]" has name "t" and options "a:b".
                int optionsOfs = name.indexOf(OPTIONS_SEPARATOR);
                if(optionsOfs != -1) {
                    options = name.substring(optionsOfs+1);
                    name = name.substring(0,optionsOfs);
                }
                Substituter provider = getOrCreateSubstituter(name,options);
                // This is null only when a createSubstituter override returns null. The key text
                // is then kept literally and nothing is cached, so the next parse tries again.
                if(provider != null) {
                    localSubstituters.add(provider);
                } else {
                    // substituter not found, this means that
                    // this was not a key after all
                    localSubstituters.add(new Verbatim(KEY_START + nameAndOptions + KEY_END));
                }
                // Clears the key buffer so the following text starts fresh.
                token.setLength(0);
            } else if(c == ESC_CHAR && ofs < end) {
                // output verbatim the character that follows ESC_CHAR
                c = template.charAt(ofs);
                ++ofs;
                // The escaped character goes into whichever buffer is active. "\[" adds a literal
                // '[' to text, and an escape inside a key adds to the key name. A backslash as the
                // last character is appended as plain text by the branch below.
                token.append(c);
            } else {
                // non-escaped value can be added to the buffer
                token.append(c);
            }
        }
        
        // finally, gather what was not encapsulated in key brackets
        if(token.length() > 0 || bracketDepth > 0) {
            // Text after an unclosed '[' is kept with the '[' restored, so "see [note" stays
            // unchanged.
            if(bracketDepth > 0) {
                // [ without closing ]
                localSubstituters.add(new Verbatim(KEY_START + token.toString()));
            } else {
                localSubstituters.add(new Verbatim(token.toString()));
            }
        }
        return localSubstituters;
    }

    private Substituter getOrCreateSubstituter(String name, String options) {
        // Options are part of the lookup key, so "[timestamp]" and "[timestamp:HH:mm]" resolve
        // separately.
        final String key = getKey(name, options);
        Substituter substituter = this.substituterMap.get(key);
        if(substituter == null) {
            // A newly created substituter is cached in substituterMap, so later occurrences and
            // later templates reuse it. A later put or setSubstituter for the key replaces it only
            // for templates parsed afterwards.
            substituter = setSubstituter(key, createSubstituter(name,options));
        }
        return substituter;
    }
    
}
