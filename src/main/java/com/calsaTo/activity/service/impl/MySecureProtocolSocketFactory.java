/*
 * Socket factory that commons-httpclient uses for https connections. Every socket comes from the
 * platform default SSLSocketFactory and gets host-name checking switched on before it is returned.
 * The createSocket overloads cover a plain connect, TLS over an existing socket, and a connect
 * from a local address with an optional connect timeout.
 */
package com.calsaTo.activity.service.impl;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * HttpClient 的 https 套接字工厂：用系统默认的 SSLSocketFactory（系统证书校验），并支持连接超时参数
 */
public class MySecureProtocolSocketFactory implements SecureProtocolSocketFactory {

	private SSLSocketFactory getSSLSocketFactory() {
		return (SSLSocketFactory) SSLSocketFactory.getDefault();
	}

	/**
	 * Setting the endpoint identification algorithm to "HTTPS" makes the TLS handshake check the
	 * server certificate against the host name. The parameters are read, changed and written back
	 * because only setSSLParameters applies them.
	 */
	private Socket withHostCheck(Socket socket) {
		SSLSocket sslSocket = (SSLSocket) socket;
		SSLParameters sslParams = sslSocket.getSSLParameters();
		sslParams.setEndpointIdentificationAlgorithm("HTTPS");
		sslSocket.setSSLParameters(sslParams);
		return socket;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
			throws IOException, UnknownHostException {
		return withHostCheck(getSSLSocketFactory().createSocket(host, port, localAddress, localPort));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort,
			HttpConnectionParams params) throws IOException, UnknownHostException,
			ConnectTimeoutException {
		if (params == null) {
			throw new IllegalArgumentException("Parameters may not be null");
		}
		// HttpClient treats 0 as no connect timeout, so that case connects straight away through
		// the factory.
		int timeout = params.getConnectionTimeout();
		SocketFactory socketfactory = getSSLSocketFactory();
		if (timeout == 0) {
			return withHostCheck(socketfactory.createSocket(host, port, localAddress, localPort));
		}
		// With a timeout, the socket is created unconnected with host checking already set, bound
		// to the requested local address and port, then connected with the timeout in
		// milliseconds. A slow connect throws SocketTimeoutException.
		Socket socket = withHostCheck(socketfactory.createSocket());
		SocketAddress localaddr = new InetSocketAddress(localAddress, localPort);
		SocketAddress remoteaddr = new InetSocketAddress(host, port);
		socket.bind(localaddr);
		socket.connect(remoteaddr, timeout);
		return socket;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
		return withHostCheck(getSSLSocketFactory().createSocket(host, port));
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException, UnknownHostException {
		// Layers TLS over an already connected socket; autoClose decides whether closing the TLS
		// socket also closes the underlying one.
		return withHostCheck(getSSLSocketFactory().createSocket(socket, host, port, autoClose));
	}
}
