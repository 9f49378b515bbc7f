package app.display;

import android.content.Context;

import framerate.DisplayFrameRateProvider;

import m3.k_2;
import m3.l_2;
import m3.o_2;

import app.rx.SchedulerProvider;

import settings.PopulationPacingSettings;

import w3.f_2;
import w3.g_2;

import x3.b_2;

final class DisplayPresenterFactory extends l_2 implements l3.l_2 {
    final d4.a_2 module;

    DisplayPresenterFactory(d4.a_2 module){
        super(1);
        this.module = module;
    }

    @Override
    public Object c(Object param) {
        return create((x3.a_2) param);
    }

    /**
     * Parameter 0 must be a Context and parameter 1 a FrameRateView, or the casts throw
     * ClassCastException.
     */
    public final FrameRatePresenter create(x3.a_2 it){
        k_2.f(it, "it");
        Context context = (Context) it.a(0);
        // Each presenter gets its own DisplayFrameRateProvider.
        DisplayFrameRateProvider displayFrameRateProvider = new DisplayFrameRateProvider();
        d4.a_2 schedulersModule = this.module;
        l3.a_2 schedulersParameters = b_2.a();
        // SchedulerProvider and PopulationPacingSettings are looked up by class in the registry of
        // the module given at construction, each with a fresh parameter set.
        f_2 schedulersRegistry = schedulersModule.c().a();
        o3.b_2 schedulersClass = o_2.b(SchedulerProvider.class);
        SchedulerProvider schedulers = (SchedulerProvider) f_2.j(schedulersRegistry,
                new g_2("", schedulersClass, null, schedulersParameters), null, 2, null);
        d4.a_2 settingsModule = this.module;
        l3.a_2 settingsParameters = b_2.a();
        f_2 settingsRegistry = settingsModule.c().a();
        o3.b_2 settingsClass = o_2.b(PopulationPacingSettings.class);
        PopulationPacingSettings populationPacingSettings = (PopulationPacingSettings) f_2.j(settingsRegistry,
                new g_2("", settingsClass, null, settingsParameters), null, 2, null);
        FrameRateView view = (FrameRateView) it.a(1);
        return new FrameRatePresenter(context, displayFrameRateProvider, schedulers,
                populationPacingSettings, view);
    }
}
