/*
 * Dagger component tree that Hilt uses for injection in this app. SingletonC is the root;
 * ActivityRetainedC and ServiceC sit under it, ActivityC and ViewModelC under ActivityRetainedC,
 * FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC. A parent reaches a
 * child only through a builder module that declares the child subcomponent and binds its Builder
 * to Hilt's matching builder interface, which Hilt's component managers then fetch through
 * entry-point interfaces on the parent. A binding is visible only in the component whose module
 * installs it and in that component's descendants.
 */
package com.evvitia;

import com.evvitia.activities.MainActivityViewModel_HiltModules;
import com.evvitia.activities.MainActivity_GeneratedInjector;
import com.evvitia.assets_list.AssetsListFragment_GeneratedInjector;
import com.evvitia.assets_list.AssetsListViewModel_HiltModules;
import com.evvitia.assets_list.filter.AssetsFilterFragment_GeneratedInjector;
import com.evvitia.assets_list.filter.AssetsFilterViewModel_HiltModules;
import com.evvitia.authorization.SignInFragment_GeneratedInjector;
import com.evvitia.authorization.SignInViewModel_HiltModules;
import com.evvitia.binding_version.profile.ProfileFragment_GeneratedInjector;
import com.evvitia.binding_version.profile.ProfileViewModel_HiltModules;
import com.evvitia.binding_version.profile.edit.EditProfileFragment_GeneratedInjector;
import com.evvitia.binding_version.profile.edit.EditProfileViewModel_HiltModules;
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetDetailsFragment_GeneratedInjector;
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetDetailsViewModel_HiltModules;
import com.evvitia.binding_version.vehicles.vehicle_detail.edit.EditAssetDetailsFragment_GeneratedInjector;
import com.evvitia.binding_version.vehicles.vehicle_detail.edit.EditAssetDetailsViewModel_HiltModules;
import com.evvitia.di.ApiModule;
import com.evvitia.di.AppModule;
import com.evvitia.di.InsightsModule;
import com.evvitia.documents.documentList.DocumentsFragmentVM_HiltModules;
import com.evvitia.documents.documentList.DocumentsFragment_GeneratedInjector;
import com.evvitia.history.OrderFilterFragmentVM_HiltModules;
import com.evvitia.history.OrderFilterFragment_GeneratedInjector;
import com.evvitia.insights.ui.InsightsListFragment_GeneratedInjector;
import com.evvitia.insights.ui.InsightsListViewModel_HiltModules;
import com.evvitia.more_tab.issueManagement.IssueManagementListFragment_GeneratedInjector;
import com.evvitia.more_tab.issueManagement.IssueManagementListViewModel_HiltModules;
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment_GeneratedInjector;
import com.evvitia.more_tab.issueManagement.filter.FilterListViewModel_HiltModules;
import com.evvitia.workOrders.WorkOrdersFragment_GeneratedInjector;
import com.evvitia.workOrders.WorkOrdersViewModel_HiltModules;
import com.evvitia.workOrders.cost.edit.EditCostFragment_GeneratedInjector;
import com.evvitia.workOrders.cost.edit.EditCostViewModel_HiltModules;
import com.evvitia.workOrders.cost.edit.PartCatalogListFragment_GeneratedInjector;
import com.evvitia.workOrders.cost.edit.PartCatalogListViewModel_HiltModules;
import com.evvitia.workOrders.cost.edit.WarehousesListFragment_GeneratedInjector;
import com.evvitia.workOrders.cost.edit.WarehousesListViewModel_HiltModules;
import com.evvitia.workOrders.problemDetails.ProblemDetailsFragment_GeneratedInjector;
import com.evvitia.workOrders.problemDetails.ProblemDetailsViewModel_HiltModules;
import com.evvitia.workOrders.resolve.ResolveWorkOrderFragment_GeneratedInjector;
import com.evvitia.workOrders.resolve.ResolveWorkOrderViewModel_HiltModules;
import com.evvitia.workOrders.warranty.WarrantyListFragment_GeneratedInjector;
import com.evvitia.workOrders.warranty.WarrantyListViewModel_HiltModules;
import com.evvitia.workOrders.workOrder.WorkOrderDetailsFragment_GeneratedInjector;
import com.evvitia.workOrders.workOrder.WorkOrderDetailsViewModel_HiltModules;
import com.evvitia.workOrders.workOrder.edit.EditWorkOrderFragment_GeneratedInjector;
import com.evvitia.workOrders.workOrder.edit.EditWorkOrderViewModel_HiltModules;
import com.evvitia.workflows.workflowsList.WorkflowsListFragment_GeneratedInjector;
import com.evvitia.workflows.workflowsList.WorkflowsListViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Builder modules below refer to every nested component by its qualified name, so renaming a
 * component means updating the module that binds its Builder.
 */
public final class RalsatraApp_HiltComponents {
  /**
   * No instances: the class only holds the nested component and module types.
   */
  private RalsatraApp_HiltComponents() {
  }

  /**
   * Installed in SingletonC; listing ServiceC as a subcomponent makes its Builder available there.
   */
  @dagger.Module(
      subcomponents = RalsatraApp_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Only maps Dagger's Builder to the interface type that ServiceComponentManager's entry point
     * asks for; Dagger creates the instance.
     */
    @Binds
    ServiceComponentBuilder bind(RalsatraApp_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, so every retained component is built from the root; without it
   * ActivityRetainedComponentBuilder would be unbound and the graph would not compile.
   */
  @dagger.Module(
      subcomponents = RalsatraApp_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(RalsatraApp_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than the root, so each ActivityC sees
   * ActivityRetainedScoped bindings and the ViewModel keys.
   */
  @dagger.Module(
      subcomponents = RalsatraApp_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(RalsatraApp_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC: ViewModel
   * bindings outlive one activity instance but cannot inject ActivityScoped objects.
   */
  @dagger.Module(
      subcomponents = RalsatraApp_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(RalsatraApp_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a ViewC sees activity bindings but never fragment ones.
   */
  @dagger.Module(
      subcomponents = RalsatraApp_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(RalsatraApp_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment's component is a child of its host activity's
   * component.
   */
  @dagger.Module(
      subcomponents = RalsatraApp_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(RalsatraApp_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so views built with this component can inject FragmentScoped
   * bindings as well as activity and singleton ones.
   */
  @dagger.Module(
      subcomponents = RalsatraApp_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(RalsatraApp_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Root bindings come from AppModule and Hilt's application-context module. Only the retained and
   * service builder modules are installed here, so activity, fragment and view components can be
   * reached only through ActivityRetainedC. Both Singleton annotations are present so bindings
   * scoped with either one are accepted in this component.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements RalsatraApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent, GeneratedComponent {
  }

  /**
   * Built once per activity instance under a retained component. MainActivity_GeneratedInjector
   * gives it the activity's injection method, and the default-factory module and entry points let
   * the activity obtain Hilt's ViewModel factory and a ViewModelC builder.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager requests this Builder through ActivityComponentBuilderEntryPoint on
    // ActivityRetainedC and passes in the activity before building.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Each KeyModule adds one ViewModel's key to the set HiltViewModelFactory checks to decide
   * whether Hilt creates that ViewModel; a ViewModel whose key is absent here goes to the default
   * factory even if its BindsModule exists. Every key listed here has a matching BindsModule in
   * ViewModelC, and the two lists must change together when a ViewModel is added or removed.
   */
  @Subcomponent(
      modules = {
          AssetDetailsViewModel_HiltModules.KeyModule.class,
          AssetsFilterViewModel_HiltModules.KeyModule.class,
          AssetsListViewModel_HiltModules.KeyModule.class,
          DocumentsFragmentVM_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          EditAssetDetailsViewModel_HiltModules.KeyModule.class,
          EditCostViewModel_HiltModules.KeyModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          EditWorkOrderViewModel_HiltModules.KeyModule.class,
          FilterListViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          InsightsListViewModel_HiltModules.KeyModule.class,
          IssueManagementListViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          OrderFilterFragmentVM_HiltModules.KeyModule.class,
          PartCatalogListViewModel_HiltModules.KeyModule.class,
          ProblemDetailsViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ResolveWorkOrderViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          WarehousesListViewModel_HiltModules.KeyModule.class,
          WarrantyListViewModel_HiltModules.KeyModule.class,
          WorkOrderDetailsViewModel_HiltModules.KeyModule.class,
          WorkOrdersViewModel_HiltModules.KeyModule.class,
          WorkflowsListViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Requested through the retained-builder entry point on SingletonC; Hilt keeps this component
    // across configuration changes, so ActivityRetainedScoped objects survive activity recreation.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Hilt builds a new ViewModelC for each ViewModel it creates, passing in that ViewModel's
   * SavedStateHandle; the BindsModules fill the key-to-provider map the factory reads. ApiModule
   * and InsightsModule are installed only here, so their bindings reach ViewModels and
   * ViewModelScoped types but not activities, fragments or views directly.
   */
  @Subcomponent(
      modules = {
          ApiModule.class,
          AssetDetailsViewModel_HiltModules.BindsModule.class,
          AssetsFilterViewModel_HiltModules.BindsModule.class,
          AssetsListViewModel_HiltModules.BindsModule.class,
          DocumentsFragmentVM_HiltModules.BindsModule.class,
          EditAssetDetailsViewModel_HiltModules.BindsModule.class,
          EditCostViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          EditWorkOrderViewModel_HiltModules.BindsModule.class,
          FilterListViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InsightsListViewModel_HiltModules.BindsModule.class,
          InsightsModule.class,
          IssueManagementListViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          OrderFilterFragmentVM_HiltModules.BindsModule.class,
          PartCatalogListViewModel_HiltModules.BindsModule.class,
          ProblemDetailsViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ResolveWorkOrderViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          WarehousesListViewModel_HiltModules.BindsModule.class,
          WarrantyListViewModel_HiltModules.BindsModule.class,
          WorkOrderDetailsViewModel_HiltModules.BindsModule.class,
          WorkOrdersViewModel_HiltModules.BindsModule.class,
          WorkflowsListViewModel_HiltModules.BindsModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Obtained by HiltViewModelFactory through the activity creator entry point on ActivityC;
    // ViewModelC has no children, so no other component can reach its bindings.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs no modules, so a service can inject only bindings from the root or ServiceScoped
   * types with injectable constructors.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installs no modules and sits under ActivityC, so a view injected through it sees activity and
   * singleton bindings only.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each fragment injector interface supplies that fragment's members-injection method, so a newly
   * injected fragment needs its interface added here. FragmentEntryPoint lets fragments obtain
   * Hilt's ViewModel factory.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements AssetsListFragment_GeneratedInjector,
      AssetsFilterFragment_GeneratedInjector,
      SignInFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      EditProfileFragment_GeneratedInjector,
      AssetDetailsFragment_GeneratedInjector,
      EditAssetDetailsFragment_GeneratedInjector,
      DocumentsFragment_GeneratedInjector,
      OrderFilterFragment_GeneratedInjector,
      InsightsListFragment_GeneratedInjector,
      IssueManagementListFragment_GeneratedInjector,
      FilterListFragment_GeneratedInjector,
      WorkOrdersFragment_GeneratedInjector,
      EditCostFragment_GeneratedInjector,
      PartCatalogListFragment_GeneratedInjector,
      WarehousesListFragment_GeneratedInjector,
      ProblemDetailsFragment_GeneratedInjector,
      ResolveWorkOrderFragment_GeneratedInjector,
      WarrantyListFragment_GeneratedInjector,
      WorkOrderDetailsFragment_GeneratedInjector,
      EditWorkOrderFragment_GeneratedInjector,
      WorkflowsListFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * FragmentComponentManager fetches this Builder through FragmentComponentBuilderEntryPoint on
     * ActivityC and passes in the fragment before building.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Deepest component, built for views created inside a fragment through
   * ViewWithFragmentComponentBuilderEntryPoint on FragmentC; it installs no modules and has no
   * children.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * As with ViewC, Hilt passes the view instance into this Builder before calling build.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
