package com.h5g.math;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;

/** Main <engine class> spin|calculate; spin reads the request from stdin. */
public class Main
{
    public static void main(String[] args) throws Exception
    {
        SlotEngine engine = load(args[0]);
        Gson gson = new Gson();
        // args[1] picks the job: "calculate" prints the report, and any other value spins one
        // request read from stdin.
        if (args[1].equals("calculate"))
        {
            System.out.print(engine.calculate());
        }
        else
        {
            EngineRequest request = gson.fromJson(new InputStreamReader(System.in), EngineRequest.class);
            System.out.println(gson.toJson(engine.doSpin(request)));
        }
    }

    // The settings are the JSON file named after the class, beside it.
    public static SlotEngine load(String className) throws Exception
    {
        Class<?> type = Class.forName(className);
        try (Reader reader = new InputStreamReader(type.getResourceAsStream(type.getSimpleName() + ".json")))
        {
            // Gson sets the engine's fields from the settings first, so initializeEngine already
            // sees every configured value.
            SlotEngine engine = (SlotEngine) new Gson().fromJson(reader, type);
            engine.initializeEngine();
            return engine;
        }
    }
}
