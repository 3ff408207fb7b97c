/*
 * Runs a fixed sequence of nine protected-mode x86 instructions against a Processor as one
 * precompiled unit. It reads a byte at DS:EDI+21, clears EAX by XOR with itself, puts the byte in
 * AL and stores EAX as a dword at DS offset 2065144. It does the same for the byte at DS:EDI+343
 * into offset 2065140, then reloads both dwords, subtracts the second from the first and branches
 * on the result. Register and flag values stay in locals and reach the processor once, when
 * execute exits. Each memory access and the branch may throw ProcessorException, and its catch
 * block rebuilds the state left by the instructions that had already finished.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so every value it works on lives in execute's locals or in the Processor passed
 * in; the four getters describe the same instruction sequence that execute carries out.
 */
public class FAST_PM__1152241076 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1152241076()
    {
        super();
    }

    /**
     * Returns length on every path, the normal one and each fault path alike, so after a fault
     * only p.eip shows how far the sequence got; p.eax, the flags and p.eip are written just
     * before each return.
     */
    public int execute(Processor p)
    {
        Segment seg0;
        int addr0;
        int reg0;
        int reg1;
        int reg2;
        int result;
        int offset;
        int memValue;
        // eax keeps the pending register value; it reaches the processor only on exit
        int eax;
        int eax_new;
        boolean cflag;
        boolean pflag;
        boolean aflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        // length is 9 on every return, matching getX86Count and not the 36-byte getX86Length.
        int length = 9;
        int eip_temp;
        // Builds EDI+21 for the first byte load; the 0 passed as the base starts the sum from
        // zero.
        addr0 = p.edi;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, addr0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 21);
        seg0 = p.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        // At this point only the first instruction, EAX XOR EAX, has run, and it exists only as
        // calls not yet made, so the catch below must replay it.
        try
        {
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException e)
        {
        // Replays the XOR: eax_new becomes its result, carry and overflow come from the
        // operand-free bitwise helpers, and parity, zero and sign come from the XOR value, which
        // is recomputed for each flag.
        reg0 = p.eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg1 = p.eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        eax_new = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        reg0 = p.eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg1 = p.eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        reg0 = p.eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg1 = p.eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        reg0 = p.eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg1 = p.eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        addr0 = p.edi;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, addr0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 21);
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        p.eax = eax_new;
        // 2 is where the faulting byte load begins, since getPositions shows the first instruction
        // ending at 2; eip must name that instruction before the exception is handed on.
        p.eip += 2;
        p.handleProtectedModeException(e);
        return length;

        }
        // memValue keeps the byte because reg0 is reused straight away for the XOR.
        memValue = reg0;
        seg0 = p.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        // MEM_RESET clears addr0 before the absolute offset 2065144 is added, so nothing of EDI+21
        // carries into the store address.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2065144);
        // p.eax is read once here; later steps take EAX from eax and eax_new and never read the
        // processor again.
        eax = p.eax;
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        // EAX XOR EAX gives zero and the byte then goes into AL, so eax_new is the byte
        // zero-extended; for example a byte of 0x7F gives 0x0000007F.
        reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        eax_new = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(reg0, memValue);
        // The whole new EAX, not just the byte, is what the dword store writes.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_new);
        try
        {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch(ProcessorException e)
        {
        // The store at offset 5 faulted after the XOR and the byte load had both finished, so EAX
        // becomes eax_new while the flags still come from the XOR, because nothing since has
        // recomputed them.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2065144);
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        p.eax = eax_new;
        // 5 is the start of the faulting dword store, the end of the byte load in getPositions.
        p.eip += 5;
        p.handleProtectedModeException(e);
        return length;

        }
        // Commits the first byte to eax; every later fault path and the second XOR start from this
        // value.
        eax = eax_new;
        seg0 = p.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EDI is read again from p.edi and is never written in this block, so this address is
        // EDI+343 under the same EDI as the first load.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(addr0, p.edi);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 343);
        try
        {
        // The second XOR, at offset 10, has not been committed yet, so the catch below replays it
        // as well.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException e)
        {
        // The second byte load faulted at offset 12 after the second XOR had finished, so eax_new
        // is eax XOR eax, which is always zero, and the flags come from that XOR.
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        eax_new = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(addr0, p.edi);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 343);
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        p.eax = eax_new;
        p.eip += 12;
        p.handleProtectedModeException(e);
        return length;

        }
        // memValue now holds the second byte; the first one survives only in eax and in the dword
        // at 2065144.
        memValue = reg0;
        seg0 = p.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2065140);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        // The same clear-then-AL sequence runs again, but its result stays in reg0 and never
        // enters eax, because the dword load at offset 23 replaces EAX before anything reads it on
        // the normal path.
        reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(reg0, memValue);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        try
        {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch(ProcessorException e)
        {
        // The dword store to 2065140 faulted at offset 18, after EAX had received the second byte,
        // so eax_new is rebuilt from eax and memValue, and the flags come from the second XOR.
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        eax_new = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(reg0, memValue);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2065140);
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        p.eax = eax_new;
        p.eip += 18;
        p.handleProtectedModeException(e);
        return length;

        }
        // Reloads the first stored dword by absolute offset 2065144, going through memory and not
        // through eax.
        seg0 = p.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2065144);
        try
        {
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException e)
        {
        // The load at offset 23 faulted; the store in between changed neither EAX nor the flags,
        // so this path rebuilds the same state as the previous one.
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        eax_new = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(reg0, memValue);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2065144);
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        p.eax = eax_new;
        p.eip += 23;
        p.handleProtectedModeException(e);
        return length;

        }
        // The second operand of the subtraction is loaded into reg1, which keeps it apart from
        // reg0 and keeps reg0 holding the first dword.
        seg0 = p.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2065140);
        try
        {
        reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException e)
        {
        // The load at offset 28 faulted after EAX had received the dword from 2065144, so eax_new
        // takes reg0 directly, while the flags still come from the second XOR.
        eax_new = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        reg1 = eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2065140);
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        p.eax = eax_new;
        p.eip += 28;
        p.handleProtectedModeException(e);
        return length;

        }
        // EAX now holds the dword from 2065144, replacing the byte values that earlier passed
        // through it.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        seg0 = p.cs;
        eip_temp = p.eip;
        // eip_temp is moved past all 36 bytes, so the branch is measured from the byte after the
        // last instruction of this block.
        eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_temp, 36);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(42);
        reg0 = eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        // result is the first dword minus the second; for example 5 minus 7 gives -2, so the sign
        // flag is set and the zero flag is clear.
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        // reg2 keeps the original first operand so that overflow, carry and auxiliary carry can
        // still be derived once result replaces it.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        try
        {
        // Only zero, sign and overflow are computed before this call, the three flags it takes;
        // carry, parity and auxiliary carry are computed afterward on both exit paths.
        eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0, eip_temp, offset, zflag, sflag, oflag);
        }
        catch(ProcessorException e)
        {
        // The branch at offset 34 faulted after the subtraction had finished, so all six of its
        // flags and EAX are committed while eip names the branch.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setAuxiliaryCarryFlag(aflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        p.eax = eax;
        p.eip += 34;
        p.handleProtectedModeException(e);
        return length;

        }
        // On the normal path the remaining subtraction flags are computed now, and all flags are
        // written together with eip and EAX.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setAuxiliaryCarryFlag(aflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        // eip_temp already contains the 36-byte advance plus whatever the branch helper added, so
        // it replaces eip outright instead of being added to it.
        p.eip = eip_temp;
        p.eax = eax;
        return length;

    }
    /**
     * 36 is the byte span of the sequence: the last getPositions entry and the advance given to
     * EIP_UPDATE in execute.
     */
    public int getX86Length()
    {
        return 36;
    }

    /**
     * Nine instructions, one for each distinct end offset in getPositions: 2, 5, 10, 12, 18, 23,
     * 28, 34 and 36.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Has 54 entries, the same count as getPositions, which pairs with it index by index.
     */
    public int[] getMicrocodes()
    {
        return new int[]
        {
        152, 192, 41, 155, 191, 14, 314, 3, 
        21, 22, 24, 0, 152, 14, 229, -32008, 
        161, 0, 152, 192, 41, 155, 191, 14, 
        314, 229, 343, 22, 24, 0, 152, 14, 
        229, -32012, 161, 0, 14, 229, -32008, 169, 
        155, 0, 152, 14, 229, -32012, 215, 16, 
        167, 0, 2, 8, 42, 138
        };
    }

    /**
     * For each microcode, gives the byte offset at which its instruction ends; the values never
     * decrease and stop at 36. Each fault path in execute sets eip to the end of the previous
     * instruction, for example 12 for the byte load whose entries read 18.
     */
    public int[] getPositions()
    {
        return new int[]
        {
        2, 2, 2, 2, 2, 5, 5, 5, 
        5, 5, 5, 5, 10, 10, 10, 10, 
        10, 10, 12, 12, 12, 12, 12, 18, 
        18, 18, 18, 18, 18, 18, 23, 23, 
        23, 23, 23, 23, 28, 28, 28, 28, 
        28, 28, 34, 34, 34, 34, 34, 34, 
        34, 34, 36, 36, 36, 36
        };
    }

}
