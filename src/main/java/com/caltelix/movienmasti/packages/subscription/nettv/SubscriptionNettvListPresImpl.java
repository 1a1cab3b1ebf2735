/*
 * Relays between the activity and SubscriptionNettvListDataModel: the activity's fetch request
 * goes down to the data model this class builds in its constructor, and that data model's two
 * results come back here and pass unchanged to the view.
 */
package com.caltelix.movienmasti.packages.subscription.nettv;

import com.caltelix.movienmasti.entity.payment.NettvPackageData;
import com.caltelix.movienmasti.packages.purchase.PackageApiInterface;

import java.util.List;

public class SubscriptionNettvListPresImpl implements PackageApiInterface.PackageNettvPresenter, PackageApiInterface.PackageNettvListener {
    PackageApiInterface.PackageNettvView packageNettvView;
    PackageApiInterface.PackageNettvInteractor packageNettvDataModel;

    /**
     * Package-private, so it can be built only from this package, as the activity does in
     * onCreate.
     */
    SubscriptionNettvListPresImpl(PackageApiInterface.PackageNettvView packageNettvView) {
        this.packageNettvView = packageNettvView;
        this.packageNettvDataModel = new SubscriptionNettvListDataModel(this);
    }


    @Override
    public void getPackageNettvData(String authorization) {
        packageNettvDataModel.getPackageNettvData(authorization);
    }

    @Override
    public void onErrorGettingPackageNettvData(String message) {
        packageNettvView.onErrorGettingPackageNettvData(message);
    }

    @Override
    public void onFinishedGettingPackageNettvData(List<NettvPackageData> packageData) {
        packageNettvView.onFinishedGettingPackageNettvData(packageData);
    }
}
