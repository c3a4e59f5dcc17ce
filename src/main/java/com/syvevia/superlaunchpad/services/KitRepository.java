/*
 * Reads kits and categories from the default Realm for display. Categories reach their kits
 * through KitCategory link rows, and groups reach their member categories through CategoryGroup
 * link rows. Both lookups sort the links by their order field in the direction given by the
 * parent's isSortAscending flag, then load each target and skip any that are missing or deleted.
 * getCategoryById returns a detached copy and closes its Realm. The list methods return objects
 * still managed by Realm instances that they do not close.
 */
package com.syvevia.superlaunchpad.services;

import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.model.CategoryGroup;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.model.KitCategory;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class KitRepository {
    /**
     * Created eagerly when the class loads; the instance holds no state, and each method opens its
     * own Realm.
     */
    private static final KitRepository INSTANCE = new KitRepository();

    private KitRepository(){}

    public static KitRepository getInstance(){
        return INSTANCE;
    }

    public Category getCategoryById(String categoryId){
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Category> categories = realm.where(Category.class);
        categories.equalTo("id", categoryId);
        Category category = categories.findFirst();
        if (category != null) {
            // copyFromRealm makes a standalone object that stays usable after the close below,
            // whereas a managed object becomes invalid once its Realm is closed.
            category = realm.copyFromRealm(category);
        }
        realm.close();
        return category;
    }

    /**
     * Resolves the category's link rows into Kit objects. The link order follows the category's
     * isSortAscending flag. Links marked deleted are excluded.
     */
    public List<Kit> getKitsForCategory(Category category){
        List<Kit> kits = new ArrayList<>();
        Realm myRealm = Realm.getDefaultInstance();
        RealmQuery<KitCategory> kitCategories = myRealm.where(KitCategory.class);
        kitCategories.equalTo("categoryId", category.getId());
        kitCategories.equalTo("isDeleted", false);
        RealmResults<KitCategory> kitsInCategory = kitCategories.findAllSorted("order", category.isSortAscending() ? Sort.ASCENDING : Sort.DESCENDING);

        for(KitCategory kitCategory : kitsInCategory){
            RealmQuery<Kit> queryKit = myRealm.where(Kit.class);
            queryKit.equalTo("id", kitCategory.getKitId());
            // Kit rows use the field deleted, while link rows use isDeleted; a link to a kit that
            // is gone or deleted is skipped, so the list can be shorter than the link count.
            queryKit.equalTo("deleted", false);
            Kit kitData = queryKit.findFirst();

            if(kitData != null){
                kits.add(kitData);
            }
        }
        return kits;
    }

    public List<Category> getFeedCategories(){
        Realm myRealm = Realm.getDefaultInstance();
        RealmQuery<Category> categories = myRealm.where(Category.class);
        categories.equalTo("showInFeed", true);
        categories.equalTo("isDeleted", false);
        // Feed order is always ascending by order, whatever each category's own sort flag says;
        // the RealmResults is returned directly as the List.
        RealmResults<Category> feedCategories= categories.findAllSorted("order", Sort.ASCENDING);
        return feedCategories;
    }

    /**
     * Resolves a group's CategoryGroup links into categories; e.g. with isSortAscending false and
     * link orders 1, 3 and 2, the categories come back in link order 3, 2, 1.
     */
    public List<Category> getCategoriesInGroup(Category group){
        List<Category> categories = new ArrayList<>();
        Realm myRealm = Realm.getDefaultInstance();
        RealmQuery<CategoryGroup> groupCategories = myRealm.where(CategoryGroup.class);
        groupCategories.equalTo("groupId", group.getId());
        groupCategories.equalTo("isDeleted", false);
        RealmResults<CategoryGroup> categoryGroups = groupCategories.findAllSorted("order", group.isSortAscending() ? Sort.ASCENDING : Sort.DESCENDING);

        for(CategoryGroup categoryGroup : categoryGroups){
            RealmQuery<Category> queryCategory = myRealm.where(Category.class);
            queryCategory.equalTo("id", categoryGroup.getCategoryId());
            queryCategory.equalTo("isDeleted", false);

            Category categoryData = queryCategory.findFirst();

            if(categoryData != null){
                categories.add(categoryData);
            }
        }

        return categories;
    }
}
