(function () {
    if (window.AlipayJSBridge) {
        return;
    }
    var callbacks = {};
    var next = 0;
    window.AlipayJSBridge = {
        call: function (action, param, callback) {
            var clientId = String(++next);
            if (callback) {
                callbacks[clientId] = callback;
            }
            DrabelioJSBridge.postMessage(JSON.stringify({action: action, param: param || {}, clientId: clientId}));
        },
        _invokeJS: function (message) {
            var msg = JSON.parse(message);
            if (msg.msgType === 'callback') {
                var callback = callbacks[msg.clientId];
                if (!msg.keepCallback) {
                    delete callbacks[msg.clientId];
                }
                if (callback) {
                    callback(msg.param);
                }
            } else {
                var event = document.createEvent('Events');
                event.initEvent(msg.func, false, false);
                event.param = msg.param;
                document.dispatchEvent(event);
            }
        }
    };
    var ready = document.createEvent('Events');
    ready.initEvent('AlipayJSBridgeReady', false, false);
    document.dispatchEvent(ready);
})();
