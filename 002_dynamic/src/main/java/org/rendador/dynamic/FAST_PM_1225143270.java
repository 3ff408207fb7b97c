/*
 * Runs a fixed sequence of five x86 instructions, 0xe bytes long, as one protected-mode block. The
 * sequence is an XOR of EBP with itself, two dword loads through DS whose results go to EDX, a
 * byte load ANDed with 4, and a conditional jump on the zero flag of that AND. execute keeps every
 * intermediate value in locals and writes EBP, EDX, the five flags and EIP to the Processor only
 * at the end or inside a fault handler. Each memory read and the jump can throw
 * ProcessorException. Its catch rebuilds the state after the last completed instruction, moves EIP
 * to the faulting instruction's start offset and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1225143270 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 0x5 on every path, whether it falls through or takes a fault, matching getX86Count.
     * Reads of cpu registers are taken once into locals, so later steps see the values from block
     * entry, not partially updated ones.
     */
    public int execute(final Processor cpu)
    {
        // Returned unchanged by all five exits of this method.
        int ret = 0x5;
        Segment ds_0;
        // DS is read once here and reused for all three loads, so each fault handler and the final
        // commit refer to the same segment snapshot.
        ds_0 = cpu.ds;
        Segment seg0_0;
        seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0);
        int addr0_0;
        int reg1_1;
        reg1_1 = cpu.ebx;
        // The address for the first dword load is built from EBX and the immediate 0x52. It does
        // not depend on EBP, so this load can run before the XOR result exists.
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0/*0x0*/,
                                                                               reg1_1);
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_0,
                                                                                    0x52/*0x52*/);
        int reg0_1;
        try {
            // This is the load of the second instruction, placed ahead of the first instruction's
            // XOR. If it faults, nothing has yet been written to cpu, and the handler below must
            // commit the first instruction on its own.
            reg0_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0,
                                                                                         addr0_0);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting instruction, then hand over the fault
            int ebp_2;
            // Raw EBP from block entry; both operands of the XOR below come from this same value.
            ebp_2 = cpu.ebp;
            int reg0_2;
            reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_2);
            int reg1_2;
            reg1_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_2);
            reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_2,
                                                                            reg1_2);
            int ebp_3;
            // Value EBP holds once the first instruction has completed; it is committed below only
            // if this load faults.
            ebp_3 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_2);
            boolean cflag_4;
            // Carry and overflow come from the O32 flag helpers with no operand, while parity,
            // zero and sign are each derived from a freshly recomputed XOR result.
            cflag_4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            int reg0_5;
            reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_2);
            int reg1_5;
            reg1_5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_2);
            reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_5,
                                                                            reg1_5);
            boolean pflag_6;
            pflag_6 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
            int reg0_7;
            reg0_7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_2);
            int reg1_7;
            reg1_7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_2);
            reg0_7 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_7,
                                                                            reg1_7);
            boolean zflag_8;
            zflag_8 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_7);
            int reg0_9;
            reg0_9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_2);
            int reg1_9;
            reg1_9 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_2);
            reg0_9 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_9,
                                                                            reg1_9);
            boolean   sflag_10;
            sflag_10 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_9);
            boolean oflag_11;
            oflag_11 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            int reg1_12;
            reg1_12 = cpu.ebx;
            int addr0_12;
            addr0_12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0/*0x0*/,
                                                                                    reg1_12);
            addr0_12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_12,
                                                                                        0x52/*0x52*/);
            // All five flags and EBP are written before EIP moves, so the exception handler sees
            // the full post-XOR state. EDX is left at its entry value because the faulting
            // instruction never completed.
            cpu.setOverflowFlag(oflag_11);
            cpu.setSignFlag(sflag_10);
            cpu.setZeroFlag(zflag_8);
            cpu.setParityFlag(pflag_6);
            cpu.setCarryFlag(cflag_4);
            cpu.ebp = ebp_3;
            // Offset 0x2 is where the faulting dword load starts, matching the first value in
            // getPositions.
            cpu.eip = cpu.eip + 0x2;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        // First dword loaded from memory; it becomes EDX and is the base of the second load's
        // address.
        int ja_MemDWORD_0_0 = reg0_1;
        Segment seg0_14;
        seg0_14 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0);
        int addr0_15;
        addr0_15 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int edx_16;
        // The second address is formed from the new EDX value and the EBP after the XOR, so both
        // earlier results feed it in order.
        edx_16 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ja_MemDWORD_0_0);
        addr0_15 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0_15,
                                                                                edx_16);
        int ebp_18;
        ebp_18 = cpu.ebp;
        int reg0_18;
        reg0_18 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_18);
        int reg1_18;
        reg1_18 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_18);
        reg0_18 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_18,
                                                                         reg1_18);
        int ebp_23;
        // EBP after the XOR; the same local is reused in every later handler and in the final
        // commit.
        ebp_23 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_18);
        addr0_15 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(addr0_15,
                                                                                ebp_23);
        int reg0_17;
        try {
            // If this load faults, the first two instructions are complete, so the handler commits
            // both EBP and the EDX from the first load.
            reg0_17 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_14,
                                                                     addr0_15);
        } catch (ProcessorException e) {
            int edx_25;
            // EDX as left by the second instruction, taken from the first load and not from this
            // failed one.
            edx_25 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ja_MemDWORD_0_0);
            boolean cflag_26;
            // The flags here are recomputed from entry EBP exactly as in the first handler,
            // because the loads between do not change the flags.
            cflag_26 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            int reg0_27;
            reg0_27 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_18);
            int reg1_27;
            reg1_27 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_18);
            reg0_27 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_27,
                                                                             reg1_27);
            boolean pflag_28;
            pflag_28 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_27);
            int reg0_29;
            reg0_29 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_18);
            int reg1_29;
            reg1_29 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_18);
            reg0_29 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_29,
                                                                             reg1_29);
            boolean zflag_30;
            zflag_30 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_29);
            int reg0_31;
            reg0_31 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_18);
            int reg1_31;
            reg1_31 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_18);
            reg0_31 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_31,
                                                                             reg1_31);
            boolean   sflag_32;
            sflag_32 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_31);
            boolean oflag_33;
            oflag_33 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            int addr0_33;
            addr0_33 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int edx_33;
            edx_33 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ja_MemDWORD_0_0);
            addr0_33 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0_33,
                                                                                    edx_33);
            addr0_33 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(addr0_33,
                                                                                    ebp_23);
            cpu.setOverflowFlag(oflag_33);
            cpu.setSignFlag(sflag_32);
            cpu.setZeroFlag(zflag_30);
            cpu.setParityFlag(pflag_28);
            cpu.setCarryFlag(cflag_26);
            cpu.ebp = ebp_23;
            cpu.edx = edx_25;
            // Offset 0x5 is the start of the faulting instruction. For example, a fault on this
            // load leaves EIP at entry EIP plus 5 with EDX holding the first loaded dword.
            cpu.eip = cpu.eip + 0x5;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        // Second dword; it overwrites EDX and is the base for the byte load below.
        int ja_MemDWORD_1_0 = reg0_17;
        Segment seg0_45;
        seg0_45 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0);
        int addr0_53;
        addr0_53 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int edx_43;
        edx_43 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ja_MemDWORD_1_0);
        addr0_53 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0_53,
                                                                                edx_43);
        int addr0_54;
        // The byte address is the new EDX combined with the immediate 0x10.
        addr0_54 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_53,
                                                                                      0x10/*0x10*/);
        int reg0_54;
        try {
            // Only a byte is read here, and its flags below use the O8 helpers rather than the O32
            // ones.
            reg0_54 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_45,
                                                                     addr0_54);
        } catch (ProcessorException e) {
            // The byte load follows the XOR as the last flag-setting step, so this handler still
            // restores the XOR-derived flags.
            boolean cflag_56;
            cflag_56 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            int reg0_57;
            reg0_57 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_18);
            int reg1_57;
            reg1_57 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_18);
            reg0_57 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_57,
                                                                             reg1_57);
            boolean pflag_58;
            pflag_58 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_57);
            int reg0_59;
            reg0_59 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_18);
            int reg1_59;
            reg1_59 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_18);
            reg0_59 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_59,
                                                                             reg1_59);
            boolean zflag_60;
            zflag_60 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_59);
            int reg0_61;
            reg0_61 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_18);
            int reg1_61;
            reg1_61 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_18);
            reg0_61 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_61,
                                                                             reg1_61);
            boolean   sflag_62;
            sflag_62 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_61);
            boolean oflag_63;
            oflag_63 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            int addr0_65;
            addr0_65 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_65 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0_65,
                                                                                    edx_43);
            addr0_65 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_65,
                                                                                         0x10/*0x10*/);
            cpu.setOverflowFlag(oflag_63);
            cpu.setSignFlag(sflag_62);
            cpu.setZeroFlag(zflag_60);
            cpu.setParityFlag(pflag_58);
            cpu.setCarryFlag(cflag_56);
            cpu.ebp = ebp_23;
            // EDX_43 is the result of the second load, the value EDX held before the faulting byte
            // load.
            cpu.edx = edx_43;
            // Offset 0x8 is where the byte-test instruction starts.
            cpu.eip = cpu.eip + 0x8;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        // Byte fetched from memory; only its AND with 4 matters below.
        int ja_MemByte_1_0 = reg0_54;
        Segment seg1_68;
        seg1_68 = cpu.cs;
        int eip_68;
        int reg1_71;
        reg1_71 = cpu.eip;
        // The new EIP is computed from entry EIP plus the block length 0xe, so the jump is
        // resolved relative to the end of the block.
        eip_68 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg1_71,
                                                                                  0xe/*0xe*/);
        int reg0_69;
        // Immediate operand handed to the jump helper along with CS, the updated EIP and the
        // condition.
        reg0_69 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x52/*0x52*/);
        int reg0_72, reg1_72;
        reg1_72 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x4/*0x4*/);
        // For example, a byte of 0x0c ANDed with 0x4 gives 0x4, and a byte of 0x08 gives 0. The
        // zero flag taken from this result decides the jump.
        reg0_72 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ja_MemByte_1_0,
                                                                       reg1_72);
        int reg0_70_1 = reg0_72;
        boolean zflag_73;
        // The flag is computed from the 8-bit result, so bits above the low byte play no part in
        // it.
        zflag_73 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_70_1);
        boolean ja_Logic_1_0;
        ja_Logic_1_0 = zflag_73;
        int eip_71;
        try {
            // The jump helper receives the condition already computed and may throw, for example
            // if the target is rejected by the segment checks in ProtectedModeUCodeStaticMethods.
            eip_71 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1_68,
                                                                         eip_68,
                                                                         reg0_69,
                                                                         ja_Logic_1_0);
        } catch (ProcessorException e) {
            boolean cflag_74;
            // If the jump faults, the AND is complete, so the flags committed here are the O8 ones
            // from the byte test rather than the XOR ones.
            cflag_74 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_75;
            pflag_75 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_70_1);
            boolean   sflag_76;
            sflag_76 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_70_1);
            boolean oflag_77;
            oflag_77 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_77);
            cpu.setSignFlag(sflag_76);
            // The zero flag is the same value that was passed to the jump as its condition.
            cpu.setZeroFlag(ja_Logic_1_0);
            cpu.setParityFlag(pflag_75);
            cpu.setCarryFlag(cflag_74);
            cpu.ebp = ebp_23;
            cpu.edx = edx_43;
            // Offset 0xc is the start of the jump instruction, the fourth value in getPositions.
            cpu.eip = cpu.eip + 0xc;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        boolean cflag_78;
        // The flags are set only after the jump succeeds, so a throwing jump never leaves them
        // half updated.
        cflag_78 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_79;
        pflag_79 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_70_1);
        boolean sflag_80;
        sflag_80 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_70_1);
        boolean oflag_82;
        oflag_82 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Final commit: flags, then EIP from the jump helper, then EBP and EDX. Every register
        // written here was changed somewhere in the block.
        cpu.setOverflowFlag(oflag_82);
        cpu.setSignFlag(sflag_80);
        cpu.setZeroFlag(ja_Logic_1_0);
        cpu.setParityFlag(pflag_79);
        cpu.setCarryFlag(cflag_78);
        // EIP comes from the jump helper, not from a fixed increment, so it covers both the taken
        // and not-taken paths.
        cpu.eip = eip_71;
        cpu.ebp = ebp_23;
        cpu.edx = edx_43;
        return ret;
    }

    /**
     * Byte length of the emulated sequence; it is the same 0xe that execute passes to the EIP
     * update and the last offset in getPositions.
     */
    public int getX86Length()
    {
        return 0xe/*0xe*/;
    }

    /**
     * Count of x86 instructions in the block, equal to the value execute returns.
     */
    public int getX86Count()
    {
        return 0x5;
    }

    /**
     * Builds a new array on each call, so callers can modify the result without affecting later
     * calls.
     */
    public int[] getMicrocodes()
    {
        // The table holds 32 entries, as many as getPositions returns.
        int[] i = new int[]{ 0xf1, 
                             0x10f, 
                             0x29, 
                             0x101, 
                             0xbf, 
                             0xe, 
                             0x136, 
                             0x3, 
                             0x52, 
                             0xa9, 
                             0xd1, 
                             0x0, 
                             0xe, 
                             0x135, 
                             0x138, 
                             0xa9, 
                             0xd1, 
                             0x0, 
                             0xe, 
                             0x135, 
                             0x3, 
                             0x10, 
                             0x16, 
                             0x1a, 
                             0x4, 
                             0x39, 
                             0x27, 
                             0x0, 
                             0x2, 
                             0x8, 
                             0x52, 
                             0x2d };
        return i;
    }

    /**
     * Builds a new 32-entry array on each call, the same length as getMicrocodes.
     */
    public int[] getPositions()
    {
        // The values never decrease and step through 0x2, 0x5, 0x8, 0xc and 0xe. The first four
        // are the offsets that the fault handlers in execute add to EIP, and 0xe is the block
        // length.
        int[] i = new int[]{ 0x2, 
                             0x2, 
                             0x2, 
                             0x2, 
                             0x2, 
                             0x5, 
                             0x5, 
                             0x5, 
                             0x5, 
                             0x5, 
                             0x5, 
                             0x5, 
                             0x8, 
                             0x8, 
                             0x8, 
                             0x8, 
                             0x8, 
                             0x8, 
                             0xc, 
                             0xc, 
                             0xc, 
                             0xc, 
                             0xc, 
                             0xc, 
                             0xc, 
                             0xc, 
                             0xc, 
                             0xc, 
                             0xe, 
                             0xe, 
                             0xe, 
                             0xe };
        return i;
    }
}
