/*
 * Expands templates in which [name] or [name:options] blocks are replaced by text from
 * substituters. setTemplate parses the template once into literal pieces and substituters found in
 * substituterMap under name or name:options, and evaluate concatenates their current output on
 * each call. Substituters are bound at parse time, so one set later takes effect only after
 * setTemplate runs again. Values behind an already bound lookup are read live at evaluate.
 */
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
 * TemplateEngine replaces [key] with substituted value in template string.
 */
public class TemplateEngine
{
    /**
     * Interface for convertible elements
     */
    public interface Substituter
    {
        String substitute();
    }
    /**
     * Returns the same fixed text on each call; it is used for literal template text and for
     * echoed blocks.
     */
    public static final class Verbatim implements Substituter
    {
        private final String value;
        public Verbatim(String value)
        {
            this.value = value;
        }
        @Override
        public String substitute()
        {
            return value;
        }

    }
    /**
     * Reads the map at each substitute, so changes after parsing show up; defValue applies only
     * while the key is absent.
     */
    public static final class LookupByKey implements Substituter
    {
        private final Map<String, String> map;
        private final String key;
        private final String defValue;
        public LookupByKey(Map<String, String>map, String key, String defValue)
        {
            this.map = map;
            this.key = key;
            this.defValue = defValue;
        }
        @Override
        public String substitute()
        {
            return map.getOrDefault(key, defValue);
        }
    }
    public static final class NumberSubstituter implements Substituter
    {
        private final ValueProvider<Number> valueProvider;
        private final NumberFormat formatter;

        public NumberSubstituter(ValueProvider<Number> value, NumberFormat formatter)
        {
            this.valueProvider = value;
            this.formatter = formatter;
            if (value == null || formatter == null)
                throw new NullPointerException();
        }

        @Override
        public String substitute()
        {
            // A null value renders as an empty string instead of going through the formatter.
            if (valueProvider.getCurrentValue() == null)
                return "";
            return formatter.format(valueProvider.getCurrentValue());
        }
    }
    public static final class DateSubstituter implements Substituter
    {
        private final ValueProvider<Date> valueProvider;
        private final DateFormat formatter;

        public DateSubstituter(ValueProvider<Date> value, DateFormat formatter)
        {
            this.valueProvider = value;
            this.formatter = formatter;
            if (value == null || formatter == null)
                throw new NullPointerException();
        }
        @Override
        public String substitute()
        {
            if (valueProvider.getCurrentValue() == null)
                return "";
            return formatter.format(valueProvider.getCurrentValue());
        }
    }
    public interface ValueProvider<T>
    {
        T getCurrentValue();
    }
    /**
     * A null key or substituter changes nothing and returns null; otherwise any entry for the key
     * is replaced. Templates already parsed keep the substituter they bound.
     */
    public Substituter setSubstituter(String key, Substituter substituter)
    {
        if (key == null || substituter == null)
            return null;
        substituterMap.put(key, substituter);
        return substituter;
    }

    /**
     * ("x", "fmt") gives "x:fmt", and null or empty options give just "x".
     */
    public static String getKey(String name, String options)
    {
        if (options == null || options.length() == 0)
            return name;
        return name + OPTIONS_SEPARATOR + options;
    }

    // Keys are enclosed in brackets
    private static final char KEY_START = '[';
    private static final char KEY_END = ']';
    private static final char OPTIONS_SEPARATOR = ':';
    private static final char ESC_CHAR = '\\';

    private final List<Substituter> substituters = new ArrayList<>();
    private final Map<String, Substituter> substituterMap = new HashMap<>();
    private final Map<String, String> valuesMap = new HashMap<>();

    // Copies key-values into substituterMap
    public void putAll(Properties properties)
    {
        for (Object key : properties.keySet())
        {
            String keyName = (key != null) ? key.toString() : null;
            if (keyName != null && keyName.length() > 0)
            {
                final Object val = properties.get(key);
                final String defVal = (val != null) ? val.toString() : "";
                // The lambda reads properties again at each evaluate. If the key is removed, it
                // falls back to the value seen here, or to empty when that value was null.
                substituterMap.put(keyName, () -> {
                    Object currentVal = properties.get(key);
                    return (currentVal != null) ? currentVal.toString() : defVal;
                });
            }
        }
    }

    /**
     * Fallback for keys with no substituter, and being protected it can be overridden. The default
     * echoes the block, so [x:fmt] stays [x:fmt].
     */
    protected Substituter createSubstituter(String name, String options)
    {
        if (name == null)
            throw new NullPointerException();
        return new Verbatim(KEY_START + getKey(name, options) + KEY_END);
    }

    public void put(String key, String value)
    {
        // A put installs a lookup unless one reading valuesMap is already mapped for the key. Later
        // puts just update valuesMap, which the lookup reads at evaluate, so parsed templates see
        // new values without re-parsing. A substituter set over this key in between is replaced.
        final Substituter current = substituterMap.get(key);
        if (!(current instanceof LookupByKey) || ((LookupByKey) current).map != valuesMap) {
            substituterMap.put(key, new LookupByKey(valuesMap, key, value)); // Make it look in current valuesMap
        }
        valuesMap.put(key, value);
    }
    public void putAll(Map<String,String> keyValues)
    {
        for (String key : keyValues.keySet())
        {
            // Each lookup reads the caller's map itself, so later changes to it show up at
            // evaluate. It replaces any existing entry, so a later put for the key installs its
            // own lookup.
            substituterMap.put(key, new LookupByKey(keyValues, key, keyValues.getOrDefault(key, "")));
        }
    }
    public void setTemplate(@NotNull String template)
    {
        Assert.notNull(template);
        // Parsing resolves every block against substituterMap now, so substituters must be
        // registered first.
        substituters.clear();
        substituters.addAll(createSubstituters(template));
    }

    public String evaluate()
    {
        StringBuilder sb = new StringBuilder();
        for (Substituter substituter : substituters)
        {
            sb.append(substituter.substitute());
        }
        return sb.toString();
    }

    // Handle all [name:options] blocks, (but not nested blocks)
    private List<Substituter> createSubstituters(String template)
    {
        ArrayList<Substituter> substituters = new ArrayList<>();
        int ofs = 0;
        int end = template.length();
        int bracketDepth = 0;
        // CSOFF: MagicNumber
        StringBuilder token = new StringBuilder(1024);
        while (ofs < end)
        {
            // Bracket checks come before the escape check, so the character after a backslash is
            // appended literally, with \[ yielding [. A trailing backslash stays as is.
            char c = template.charAt(ofs++);
            if (c == KEY_START)
            {
                if (bracketDepth == 0)
                {
                    // Previous verbatim ends
                    if (token.length() > 0)
                    {
                        substituters.add(new Verbatim(token.toString()));
                        token.setLength(0);
                    }
                }
                else
                {
                    // Nested opening brackets are kept in the token and counted, so [a[b]c]
                    // becomes one block named a[b]c.
                    token.append(c);
                }
                ++bracketDepth;
                continue;
            }
            // A ] outside any block is literal text; inside a block, a ] that does not close the
            // outer block falls through and is appended.
            if (c == KEY_END && bracketDepth > 0)
            {
                --bracketDepth;
                if (bracketDepth == 0) // Name-options found
                {
                    String nameAndOptions = token.toString();
                    int optionsOfs;
                    String name = nameAndOptions;
                    String options = "";
                    // Splits at the first colon only, so [a:b:c] gives name a, options b:c and key
                    // a:b:c.
                    if ((optionsOfs = name.indexOf(OPTIONS_SEPARATOR)) != -1)
                    {
                        options = name.substring(optionsOfs + 1);
                        name = name.substring(0, optionsOfs);
                    }
                    Substituter provider = getOrCreateSubstituter(name, options);
                    // Null arises only from a createSubstituter override returning null. The block
                    // is then echoed from the parsed text, with escapes already removed.
                    if (provider != null)
                        substituters.add(provider);
                    else
                        substituters.add(new Verbatim(KEY_START + nameAndOptions + KEY_END));
                    token.setLength(0);
                    continue;
                }
            }
            if (c == ESC_CHAR && ofs < end)
                c = template.charAt(ofs++);
            token.append(c);
        }
        // Leftover text is flushed, and an unclosed block keeps its opening bracket, so "x[ab"
        // ends as Verbatim "x" and Verbatim "[ab".
        if (token.length() > 0 || bracketDepth > 0)
        {
            if (bracketDepth > 0) // Unfinished name-options
            {
                substituters.add(new Verbatim(KEY_START + token.toString()));
            }
            else
            {
                substituters.add(new Verbatim(token.toString()));
            }
        }
        return substituters;
    }

    private Substituter getOrCreateSubstituter(String name, String options)
    {
        // A created substituter is stored under the key, so later blocks with that key reuse it
        // until put or setSubstituter replaces the entry.
        String key = getKey(name, options);
        Substituter substituter = substituterMap.get(key);
        if (substituter == null)
        {
            substituter = setSubstituter(key, createSubstituter(name, options));
        }
        return substituter;
    }
}
