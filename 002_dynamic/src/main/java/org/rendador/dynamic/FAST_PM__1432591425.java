/*
 * Runs a fixed sequence of 14 guest instructions covering 60 bytes of code, reading and writing
 * guest memory through the DS segment and updating eax, ebx, edx, ebp, eip and five status flags.
 * execute first computes every result into Java locals and writes the Processor only at its single
 * normal exit. Each memory access, the divide and the branch sit in their own try block. That
 * block's handler commits only what the instructions before the faulting one produced, advances
 * eip past them and passes the exception to handleProtectedModeException. The four getters report
 * the same block's length, instruction count and two index-paired 73-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A generated block specialised to one code location: the addresses, immediates and eip offsets
 * are baked in as constants, so the class is only valid for the exact guest bytes it was built
 * from.
 */
public class FAST_PM__1432591425 extends ProtectedModeTemplateBlock
{

    /**
     * Returns the number of guest instructions credited to this run. Every exit, normal or
     * faulting, returns the same 14 even when a fault stops the run part way.
     */
    public int execute(Processor processor)
    {
        // Kept equal to getX86Count so that faulting and normal exits report the same count.
        int x86Count = 14;
        Segment ds;
        // processor.ds is read once here. Every later segment load reuses this ds local, so all
        // eight memory accesses go through the same DS value.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228624);
        int eax1;
        try
        {
            // First possible fault. The edx value derived from processor.eax has not been stored
            // yet, which is why the handler below has to compute it itself.
            eax1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // On a fault, commit the registers written so far and skip the completed instructions
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    0), processor.eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228624);
            // Only edx is committed here, because the instruction that produces it ended before
            // the faulting load. processor.eax is left untouched.
            processor.edx = edx;
            // Seven bytes is the end offset of the first instruction, matching the first group in
            // getPositions. After the handler, eip points at the faulting load.
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Second memory access. The segment comes from the cached ds local, not a fresh read of
        // processor.ds, so a DS change made by the exception path would not be seen here.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edxValue;
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                0), processor.eax)))), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax1));
        int eax2;
        try
        {
            // A fault here happens after two instructions finished, so both edx and eax (eax1)
            // must be restored.
            eax2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException e)
        {
            // eax is rebuilt from eax1, not eax2, because eax2 is the value whose load just
            // failed.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edxValue), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax1));
            processor.edx = edxValue;
            processor.eax = eax;
            // Twelve is the end of the second instruction, per getPositions.
            processor.eip += 12;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // The third load does not depend on earlier loads, but it is still kept in program order
        // so each handler's commit set stays exact.
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228704);
        int ebx1;
        try
        {
            // Loaded into a local only. ebx reaches the Processor either in a later handler or at
            // the final commit.
            ebx1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException e)
        {
            // The ebx load failed, so only edx and eax (now eax2) are committed and processor.ebx
            // keeps its old value.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228704);
            processor.edx = edxValue;
            processor.eax = eax;
            // Fifteen is the third offset in getPositions.
            processor.eip += 15;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065112);
        int storeValue0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax2));
        try
        {
            // First memory write. If it faults, nothing has been written yet, so the handler
            // restores registers only.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3, addr3, storeValue0);
        }
        catch (ProcessorException e)
        {
            // From here on ebx1 is committed as well, because its load completed before this
            // write.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax2);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065112);
            processor.ebx = ebx;
            processor.edx = edxValue;
            processor.eax = eax;
            // Twenty-one is the fourth offset in getPositions.
            processor.eip += 21;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228712);
        int eax3;
        try
        {
            eax3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
        }
        catch (ProcessorException e)
        {
            // eax is restored from eax2, not eax3, because eax3 never finished loading.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax2);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228712);
            processor.ebx = ebx;
            processor.edx = edxValue;
            processor.eax = eax;
            // Twenty-six is the fifth offset in getPositions.
            processor.eip += 26;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065132);
        int storeValue1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax3));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg5, addr5, storeValue1);
        }
        catch (ProcessorException e)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax3);
            // This handler commits the XOR-derived edx together with the flags from that XOR. It
            // is the first handler to touch flags, because it is the first one that follows a
            // flag-writing instruction.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx1);
            // Carry and overflow take no operand, while parity, zero and sign are computed from
            // the XOR result. The same five-flag pattern repeats in each later handler and at the
            // final exit.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065132);
            // Flags are written through setters before the plain register fields. The order among
            // them does not affect the result, because each setter targets a different flag.
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = ebx;
            processor.edx = edx;
            processor.eax = eax;
            // The eip advance is 33 bytes here, and no earlier handler sets the five flags.
            processor.eip += 33;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065152);
        int edxCleared = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
        // The low half of the dividend is the immediate -1, that is all 32 bits set. With the high
        // half 0, the dividend is 4294967295.
        int dividendLow = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1));
        int ebxValue;
        // ebxValue is captured here so the later handlers and the final commit can write ebx
        // without reloading it.
        int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx1));
        int quotient;
        try
        {
            // Unsigned 64-by-32 divide of edxCleared:dividendLow by divisor. With divisor 16,
            // 4294967295 / 16 gives quotient 268435455 (0x0FFFFFFF) with remainder 15. A
            // ProcessorException from here leads to the handler below.
            quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(edxCleared, dividendLow, divisor);
        }
        catch (ProcessorException e)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            // On a divide fault, eax and edx keep their pre-divide values (-1 and the XOR result),
            // so re-executing the divide sees the same operands.
            processor.ebx = ebxValue;
            processor.edx = edxCleared;
            processor.eax = dividendLow;
            // Forty-three is the offset of the group that ends just before the divide in
            // getPositions, so eip is left pointing at the divide.
            processor.eip += 43;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // The stored value is the quotient routed through the EAX load helper. The remainder is
        // not needed yet and is computed only where a path commits edx.
        int storeValue2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg6, addr6, storeValue2);
        }
        catch (ProcessorException e)
        {
            // The remainder is computed lazily from the same three divide operands, so only paths
            // that commit edx pay for the second divide helper.
            int remainder = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor,
                    dividendLow, edxCleared);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065152);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = ebxValue;
            processor.edx = remainder;
            processor.eax = quotient;
            // Forty-five marks the end of the divide. After the handler, eip points at the
            // faulting store, with eax and edx already holding quotient and remainder.
            processor.eip += 45;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228656);
        int ebpLoaded;
        try
        {
            // The ebp value is held in a local. Only the branch handler and the final commit write
            // processor.ebp.
            ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg7, addr7);
        }
        catch (ProcessorException e)
        {
            int remainder = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor,
                    dividendLow, edxCleared);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228656);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = ebxValue;
            processor.edx = remainder;
            processor.eax = quotient;
            // Fifty is the offset after the quotient store, per getPositions.
            processor.eip += 50;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // This remainder becomes processor.edx on the normal exit.
        int remainder = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor,
                dividendLow, edxCleared);
        // Both AND operands below are read from this one value, so ebp is effectively tested
        // against itself.
        int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpLoaded);
        Segment cs = processor.cs;
        // The fall-through address is built from processor.eip and the block length 60, the same
        // value getX86Length returns. It is read before any eip write, so it reflects the block's
        // start.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                60);
        // An 8-bit immediate branch displacement of 77, passed to the conditional jump together
        // with nextEip and zflag.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(77);
        int andResult;
        // andResult is kept because parity and sign are computed from it later. zflag is taken
        // from it here because the jump needs it.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpValue),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebpValue)));
        int jumpTarget;
        try
        {
            // Conditional branch on zflag. The result is the new eip: either nextEip or a target
            // built from nextEip and 77. It may raise ProcessorException, which the handler below
            // catches.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    nextEip, jumpOffset, zflag);
        }
        catch (ProcessorException e)
        {
            // When the branch faults, every earlier instruction has completed, so ebp, ebx, the
            // remainder in edx, the quotient in eax and the AND flags are all committed.
            int remainderOnFault = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor,
                    dividendLow, edxCleared);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            // Unlike the earlier handlers, these flags come from andResult, the most recent
            // flag-writing instruction.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = ebpValue;
            processor.ebx = ebxValue;
            processor.edx = remainderOnFault;
            processor.eax = quotient;
            // Fifty-eight precedes the final group (offset 60), so eip is left on the branch
            // itself.
            processor.eip += 58;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All state writes happen here, after every fault-prone step has succeeded, so a fault
        // never leaves a partial mix of new and old values.
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip is assigned, not incremented: jumpTarget already includes the 60-byte advance and
        // any branch displacement.
        processor.eip = jumpTarget;
        processor.ebp = ebpValue;
        processor.ebx = ebxValue;
        processor.edx = remainder;
        processor.eax = quotient;
        // Same count as every fault exit.
        return x86Count;
    }

    public int getX86Length()
    {
        return 60;
    }

    /**
     * Must equal x86Count in execute and the 14 distinct offsets in getPositions.
     */
    public int getX86Count()
    {
        return 14;
    }

    /**
     * Builds a new 73-entry array on each call, so callers may modify it. Entry i pairs with entry
     * i of getPositions.
     */
    public int[] getMicrocodes()
    {
        // The length 73 must match the array from getPositions.
        int[] microcodes = new int[73];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 0;
        microcodes[3] = 327;
        microcodes[4] = 79;
        microcodes[5] = 209;
        microcodes[6] = 0;
        microcodes[7] = 14;
        microcodes[8] = 229;
        microcodes[9] = 400;
        microcodes[10] = 169;
        microcodes[11] = 155;
        microcodes[12] = 0;
        microcodes[13] = 14;
        microcodes[14] = 309;
        microcodes[15] = 307;
        microcodes[16] = 169;
        microcodes[17] = 155;
        microcodes[18] = 0;
        microcodes[19] = 14;
        microcodes[20] = 229;
        microcodes[21] = 480;
        microcodes[22] = 169;
        microcodes[23] = 200;
        microcodes[24] = 0;
        microcodes[25] = 152;
        microcodes[26] = 14;
        microcodes[27] = 229;
        microcodes[28] = -32040;
        microcodes[29] = 161;
        microcodes[30] = 0;
        microcodes[31] = 14;
        microcodes[32] = 229;
        microcodes[33] = 488;
        microcodes[34] = 169;
        microcodes[35] = 155;
        microcodes[36] = 0;
        microcodes[37] = 220;
        microcodes[38] = 217;
        microcodes[39] = 41;
        microcodes[40] = 209;
        microcodes[41] = 191;
        microcodes[42] = 152;
        microcodes[43] = 14;
        microcodes[44] = 229;
        microcodes[45] = -32020;
        microcodes[46] = 161;
        microcodes[47] = 0;
        microcodes[48] = 255;
        microcodes[49] = -1;
        microcodes[50] = 155;
        microcodes[51] = 199;
        microcodes[52] = 356;
        microcodes[53] = 152;
        microcodes[54] = 14;
        microcodes[55] = 229;
        microcodes[56] = -32000;
        microcodes[57] = 161;
        microcodes[58] = 0;
        microcodes[59] = 14;
        microcodes[60] = 229;
        microcodes[61] = 432;
        microcodes[62] = 169;
        microcodes[63] = 257;
        microcodes[64] = 0;
        microcodes[65] = 241;
        microcodes[66] = 271;
        microcodes[67] = 57;
        microcodes[68] = 191;
        microcodes[69] = 2;
        microcodes[70] = 8;
        microcodes[71] = 77;
        microcodes[72] = 45;
        return microcodes;
    }

    /**
     * Gives, for each microcode index, a byte offset within the block. The values never decrease
     * and appear in 14 distinct groups.
     */
    public int[] getPositions()
    {
        // New array per call, the same length as the microcode array.
        int[] positions = new int[73];
        // Entries 0 to 6 share offset 7, the same amount the first handler adds to eip.
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 15;
        positions[14] = 15;
        positions[15] = 15;
        positions[16] = 15;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 21;
        positions[20] = 21;
        positions[21] = 21;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 26;
        positions[26] = 26;
        positions[27] = 26;
        positions[28] = 26;
        positions[29] = 26;
        positions[30] = 26;
        positions[31] = 31;
        positions[32] = 31;
        positions[33] = 31;
        positions[34] = 31;
        positions[35] = 31;
        positions[36] = 31;
        positions[37] = 33;
        positions[38] = 33;
        positions[39] = 33;
        positions[40] = 33;
        positions[41] = 33;
        positions[42] = 38;
        positions[43] = 38;
        positions[44] = 38;
        positions[45] = 38;
        positions[46] = 38;
        positions[47] = 38;
        positions[48] = 43;
        positions[49] = 43;
        positions[50] = 43;
        positions[51] = 45;
        positions[52] = 45;
        positions[53] = 50;
        positions[54] = 50;
        positions[55] = 50;
        positions[56] = 50;
        positions[57] = 50;
        positions[58] = 50;
        positions[59] = 56;
        positions[60] = 56;
        positions[61] = 56;
        positions[62] = 56;
        positions[63] = 56;
        positions[64] = 56;
        positions[65] = 58;
        positions[66] = 58;
        positions[67] = 58;
        positions[68] = 58;
        // The last group ends at 60, equal to getX86Length.
        positions[69] = 60;
        positions[70] = 60;
        positions[71] = 60;
        positions[72] = 60;
        return positions;
    }
}
