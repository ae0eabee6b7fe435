/*
 * Stand-in for the analytics hit builders: each builds its hit's fields, keyed by the measurement
 * protocol's parameter names.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders
{
    protected static class HitBuilder<T extends HitBuilder<T>>
    {
        private final Map<String, String> mFields = new HashMap<String, String>();

        HitBuilder(final String type)
        {
            set("&t", type);
        }

        /**
         * Unlike the library's public set(String, String), this set is package-private and takes
         * any Object, which it stores through String.valueOf.
         */
        @SuppressWarnings("unchecked")
        T set(final String key, final Object value)
        {
            mFields.put(key, String.valueOf(value));
            return (T) this;
        }

        public Map<String, String> build()
        {
            return new HashMap<String, String>(mFields);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder>
    {
        public ScreenViewBuilder()
        {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder>
    {
        public EventBuilder()
        {
            super("event");
        }

        public EventBuilder setCategory(final String category)
        {
            return set("&ec", category);
        }

        public EventBuilder setAction(final String action)
        {
            return set("&ea", action);
        }

        public EventBuilder setLabel(final String label)
        {
            return set("&el", label);
        }

        public EventBuilder setValue(final long value)
        {
            return set("&ev", value);
        }
    }

    public static class SocialBuilder extends HitBuilder<SocialBuilder>
    {
        public SocialBuilder()
        {
            super("social");
        }

        public SocialBuilder setNetwork(final String network)
        {
            return set("&sn", network);
        }

        public SocialBuilder setAction(final String action)
        {
            return set("&sa", action);
        }

        public SocialBuilder setTarget(final String target)
        {
            return set("&st", target);
        }
    }

    public static class TransactionBuilder extends HitBuilder<TransactionBuilder>
    {
        public TransactionBuilder()
        {
            super("transaction");
        }

        public TransactionBuilder setTransactionId(final String id)
        {
            return set("&ti", id);
        }

        public TransactionBuilder setAffiliation(final String affiliation)
        {
            return set("&ta", affiliation);
        }

        public TransactionBuilder setRevenue(final double revenue)
        {
            return set("&tr", revenue);
        }

        public TransactionBuilder setTax(final double tax)
        {
            return set("&tt", tax);
        }

        public TransactionBuilder setShipping(final double shipping)
        {
            return set("&ts", shipping);
        }

        public TransactionBuilder setCurrencyCode(final String currencyCode)
        {
            return set("&cu", currencyCode);
        }
    }
}
