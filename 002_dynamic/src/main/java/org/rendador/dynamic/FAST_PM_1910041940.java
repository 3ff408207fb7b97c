/*
 * Runs a fixed sequence of twelve x86 instructions, 53 bytes long, in protected mode against a
 * Processor. It reads and writes guest memory through the DS segment and ends with a call that
 * pushes onto the SS stack. execute keeps register and flag results in locals and writes them to
 * the Processor only at the end, so cpu fields hold their block-start values until then. Each
 * memory access has its own try; its catch writes back what earlier instructions produced, moves
 * eip to the instruction that raised the ProcessorException, hands that exception to
 * handleProtectedModeException and returns. The four getters report the block's byte length, its
 * instruction count and two parallel 77-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A ProtectedModeTemplateBlock whose whole behaviour is fixed in code: no fields, and every getter
 * returns a constant or a freshly built array.
 */
public class FAST_PM_1910041940 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count, 12, on every path, including each exception path that stops
     * partway. The normal path defers all register and flag writes to the last few lines. Each
     * catch writes back the state reached before the instruction that threw, and some catches
     * recompute results the normal path had not yet reached at that point.
     */
    public int execute(Processor cpu)
    {
        // Returned unchanged by every return statement below, whether the block completes or stops
        // on a ProcessorException.
        int x86Count = 12;
        Segment ds;
        Segment ss;
        Segment seg0_nef;
        Segment seg1_nef;
        Segment seg2_hef;
        Segment seg3_nef;
        Segment seg4_nef;
        Segment seg5_nef;
        Segment seg6_nef;
        Segment seg7_nef;
        Segment seg8_nef;
        Segment seg9_nef;
        int addr0_nef;
        int addr3_nef;
        int reg0_nef;
        int reg3_nef;
        int reg4_nef;
        int reg5_nef;
        int reg6_nef;
        int reg7_nef;
        int reg8_nef;
        int reg9_nef;
        int reg10_nef;
        int reg11_nef;
        int eax_nef;
        int eax2_nef;
        int edx_nef;
        int esi_nef;
        int esp;
        int esp_nef;
        int eip_nef;
        int eip_hef;
        boolean cflag_nef;
        boolean oflag_nef;
        boolean pflag_nef;
        boolean sflag_nef;
        boolean zflag_nef;
        boolean aflag_nef;
        int reg0_hef;
        int reg1_hef;
        int reg2_hef;
        int reg4_hef;
        int reg5_hef;
        // DS is read from the Processor once, and every seg*_nef below is derived from this one
        // value, so all data accesses in the block use the same segment.
        ds = cpu.ds;
        seg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first access uses a fixed offset, 2056356, with no register contribution.
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056356);
        try {
            reg0_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef, addr0_nef);
        } catch (ProcessorException pe) {
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056356);
            // Nothing has executed yet when this first load throws, so eip stays at the block
            // start and no register is written back.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        seg1_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eax takes the dword just loaded. It stays in the local eax_nef, which serves as the base
        // for the next three addresses and is not written to cpu.eax until later.
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0_nef, eax_nef);
        // The address is eax plus the byte immediate 16. If the first load returned 1000, this
        // reads the dword at DS offset 1016.
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef, 16);
        try {
            reg1_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1_nef, addr0_nef);
        } catch (ProcessorException pe) {
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0_nef, eax_nef);
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef, 16);
            // The first instruction has completed, so its eax result is committed and eip moves 5
            // bytes in, to the load that threw.
            cpu.eax = eax_nef;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        seg2_hef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef, 2056376);
        // edx takes the value read at eax+16, and that same value is then stored at the fixed
        // offset 2056376.
        edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1_hef);
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2_hef, addr0_nef, reg0_nef);
        } catch (ProcessorException pe) {
            // Recomputed here because edx_nef is assigned just above the try, and this catch
            // writes the value back to cpu.edx before eip moves 8 bytes in.
            edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1_hef);
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef, 2056376);
            cpu.edx = edx_nef;
            cpu.eax = eax_nef;
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        seg3_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Uses the same eax base as before with immediate 20. With a base of 1000, this reads
        // offset 1020.
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0_nef, eax_nef);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef, 20);
        try {
            reg2_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3_nef, addr0_nef);
        } catch (ProcessorException pe) {
            edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1_hef);
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0_nef, eax_nef);
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef, 20);
            cpu.edx = edx_nef;
            cpu.eax = eax_nef;
            // Both edx and eax are committed, and eip points 14 bytes into the block, at this
            // load.
            cpu.eip += 14;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        seg4_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The byte read and the byte write below use the same segment value under two names.
        seg5_nef = seg4_nef;
        addr3_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // edx is overwritten with the dword from eax+20. From here on, edx_nef holds this new
        // value, both for the address below and for every later write-back of cpu.edx.
        edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg2_hef);
        addr3_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr3_nef, edx_nef);
        // The byte address is the new edx plus 17. If edx is 3000, the byte at DS offset 3017 is
        // read and written.
        addr3_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr3_nef, 17);
        try {
            // This is a read-modify-write of a single byte that sets its low bit. A byte of 64
            // becomes 65, and a byte that is already odd is written back unchanged. reg3_nef keeps
            // the original byte so later catches can rebuild the flags of this OR.
            reg3_nef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg5_nef, addr3_nef);
            reg4_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
            reg5_nef = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg3_nef, reg4_nef);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg4_nef, addr3_nef, reg5_nef);
        } catch (ProcessorException pe) {
            // One catch covers both the read and the write of the byte. edx here is the value
            // loaded from eax+20, and eip moves 17 bytes in.
            cpu.edx = edx_nef;
            cpu.eax = eax_nef;
            cpu.eip += 17;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        seg6_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0_nef, eax_nef);
        // Loads from eax plus 12. Nothing on the normal path writes this result into eax until
        // after the next load.
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef, 12);
        try {
            reg4_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg6_nef, addr0_nef);
        } catch (ProcessorException pe) {
            // The OR above changed flags, but the normal path never commits them, because later
            // arithmetic replaces them. They are built only here, from the same byte OR'ed with 1.
            // Carry and overflow come from calls without operands, and no auxiliary-carry value is
            // set on this path.
            cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            reg6_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
            reg7_nef = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg3_nef, reg6_nef);
            // The OR is recomputed before each flag rather than reused. Each flag call receives
            // the 8-bit result, e.g. 65 when the original byte was 64.
            pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg7_nef);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
            reg7_nef = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg3_nef, reg6_nef);
            zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg7_nef);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
            reg7_nef = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg3_nef, reg6_nef);
            sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg7_nef);
            oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0_nef, eax_nef);
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef, 12);
            cpu.setOverflowFlag(oflag_nef);
            cpu.setSignFlag(sflag_nef);
            cpu.setZeroFlag(zflag_nef);
            cpu.setParityFlag(pflag_nef);
            cpu.setCarryFlag(cflag_nef);
            cpu.edx = edx_nef;
            cpu.eax = eax_nef;
            // Flags from the byte OR plus edx and eax are committed, and eip moves 21 bytes in.
            cpu.eip += 21;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        seg7_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Another fixed-offset dword load, from 2228708. Its result, reg5_hef, becomes esi later
        // in the block.
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef, 2228708);
        try {
            reg5_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg7_nef, addr0_nef);
        } catch (ProcessorException pe) {
            // The add of the immediate 1073741824 to eax precedes this load in instruction order
            // but has not run on the normal path yet, so the catch performs it here. For a loaded
            // value of 5, eax becomes 1073741829.
            eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef);
            reg7_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg6_nef, reg7_nef);
            eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg6_nef);
            reg7_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            // The carry flag is computed from the immediate and from a value derived from the
            // original eax through reg2_nef_ADD_reg0, not from the sum.
            reg8_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg8_nef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg8_nef);
            cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg7_nef, reg8_nef);
            // Each later flag recomputes the sum from reg4_hef from scratch instead of reusing the
            // one above. Parity, zero and sign take only the sum, while auxiliary carry and
            // overflow also take the immediate and the derived original value.
            reg6_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg6_nef);
            reg7_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg6_nef, reg7_nef);
            pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg6_nef);
            reg6_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg6_nef);
            reg7_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg6_nef, reg7_nef);
            reg7_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg8_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg8_nef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg8_nef);
            aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg6_nef, reg7_nef, reg8_nef);
            reg6_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg6_nef);
            reg7_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg6_nef, reg7_nef);
            zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg6_nef);
            reg6_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg6_nef);
            reg7_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg6_nef, reg7_nef);
            sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg6_nef);
            reg6_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg6_nef);
            reg7_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg6_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg6_nef, reg7_nef);
            reg7_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg8_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg8_nef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg8_nef);
            oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg6_nef, reg7_nef, reg8_nef);
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef, 2228708);
            cpu.setOverflowFlag(oflag_nef);
            cpu.setSignFlag(sflag_nef);
            cpu.setZeroFlag(zflag_nef);
            // This path also sets auxiliary carry, which the earlier byte-OR path did not.
            cpu.setAuxiliaryCarryFlag(aflag_nef);
            cpu.setParityFlag(pflag_nef);
            cpu.setCarryFlag(cflag_nef);
            cpu.edx = edx_nef;
            cpu.eax = eax_nef;
            // eax now holds the sum, edx the value from eax+20, and eip moves 29 bytes in, past
            // the add, to the load that threw.
            cpu.eip += 29;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        seg8_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef, 2228732);
        // The normal path now performs the deferred add. eax becomes the value loaded from old
        // eax+12 plus 1073741824, and that sum is stored at the fixed offset 2228732.
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
        reg5_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef);
        reg8_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
        reg5_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg5_nef, reg8_nef);
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg5_nef);
        // reg5_nef is reloaded from the updated eax so that the store writes the sum, not the
        // pre-add value.
        reg5_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg8_nef, addr0_nef, reg5_nef);
        } catch (ProcessorException pe) {
            // The load from 2228708 completed before this store, so its value is committed as esi.
            // The add's flags are rebuilt the same way as in the previous catch.
            esi_nef = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg5_hef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg9_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg9_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg9_nef);
            reg9_nef = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg9_nef);
            cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg8_nef, reg9_nef);
            reg8_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg8_nef);
            reg9_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg8_nef, reg9_nef);
            pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg8_nef);
            reg8_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg8_nef);
            reg9_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg8_nef, reg9_nef);
            reg9_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg10_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg10_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg10_nef);
            reg10_nef = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg10_nef);
            aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg8_nef, reg9_nef, reg10_nef);
            reg8_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg8_nef);
            reg9_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg8_nef, reg9_nef);
            zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg8_nef);
            reg8_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg8_nef);
            reg9_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg8_nef, reg9_nef);
            sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg8_nef);
            reg8_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg8_nef);
            reg9_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg8_nef, reg9_nef);
            reg9_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
            reg10_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4_hef);
            reg10_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg10_nef);
            reg10_nef = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg10_nef);
            oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg8_nef, reg9_nef, reg10_nef);
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef, 2228732);
            cpu.setOverflowFlag(oflag_nef);
            cpu.setSignFlag(sflag_nef);
            cpu.setZeroFlag(zflag_nef);
            cpu.setAuxiliaryCarryFlag(aflag_nef);
            cpu.setParityFlag(pflag_nef);
            cpu.setCarryFlag(cflag_nef);
            // esi is written back for the first time on this path. eax already holds the sum,
            // because eax_nef was updated before the try, and eip moves 35 bytes in.
            cpu.esi = esi_nef;
            cpu.edx = edx_nef;
            cpu.eax = eax_nef;
            cpu.eip += 35;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        seg9_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef, 2056372);
        // Stores edx, which now holds the value loaded from eax+20, at the fixed offset 2056372.
        reg5_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg9_nef, addr0_nef, reg5_nef);
        } catch (ProcessorException pe) {
            // A subtraction of esi from eax precedes this store in instruction order but has not
            // run yet, so the catch performs it. If eax is 1073741829 and esi is 29, eax becomes
            // 1073741800.
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef);
            esi_nef = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg5_hef);
            reg9_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef);
            reg10_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg8_nef, reg9_nef);
            eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg10_nef);
            // reg11_nef is derived from the minuend, and the carry, auxiliary-carry and overflow
            // calls need it alongside the subtrahend and the difference.
            reg11_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg8_nef);
            cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg11_nef, reg9_nef);
            pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg10_nef);
            aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg10_nef, reg9_nef, reg11_nef);
            zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg10_nef);
            sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg10_nef);
            oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg10_nef, reg9_nef, reg11_nef);
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef, 2056372);
            cpu.setOverflowFlag(oflag_nef);
            cpu.setSignFlag(sflag_nef);
            cpu.setZeroFlag(zflag_nef);
            cpu.setAuxiliaryCarryFlag(aflag_nef);
            cpu.setParityFlag(pflag_nef);
            cpu.setCarryFlag(cflag_nef);
            cpu.esi = esi_nef;
            cpu.edx = edx_nef;
            cpu.eax = eax_nef;
            // Flags from the subtraction, plus esi, edx and eax, are committed, and eip moves 42
            // bytes in.
            cpu.eip += 42;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        ss = cpu.ss;
        // SS and ESP are read only now, because the call below is the only stack access in the
        // block.
        esp = cpu.esp;
        // The value pushed is cpu.eip advanced by 53, the full length of the block, so execution
        // returns to the first byte after it.
        eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 53);
        try {
            // The stack write comes first inside the try, so if it throws, esp_nef and eip_hef are
            // never assigned and the catch returns before using them.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip_nef);
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef);
            esi_nef = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg5_hef);
            reg9_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef);
            reg10_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg8_nef, reg9_nef);
            // The difference goes into eax2_nef, not eax_nef. The catch below rebuilds the
            // subtraction from eax_nef, and overwriting eax_nef here would make that catch
            // subtract esi twice.
            eax2_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg10_nef);
            esp_nef = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // The new eip comes from the code segment, the return address and the immediate 43887.
            // Together with esp_nef, it is committed only after every step that can throw has
            // passed.
            eip_hef = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip_nef,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(43887));
        } catch (ProcessorException pe) {
            // This catch repeats the subtraction and its flags from eax_nef and reg5_hef. Because
            // the reg* locals from the try may be only partly assigned when an exception arrives,
            // it reassigns them all before use.
            reg8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef);
            esi_nef = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg5_hef);
            reg9_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef);
            reg10_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg8_nef, reg9_nef);
            eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg10_nef);
            reg11_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg8_nef);
            cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg11_nef, reg9_nef);
            pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg10_nef);
            aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg10_nef, reg9_nef, reg11_nef);
            zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg10_nef);
            sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg10_nef);
            oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg10_nef, reg9_nef, reg11_nef);
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef);
            cpu.setSignFlag(sflag_nef);
            cpu.setZeroFlag(zflag_nef);
            cpu.setAuxiliaryCarryFlag(aflag_nef);
            cpu.setParityFlag(pflag_nef);
            cpu.setCarryFlag(cflag_nef);
            cpu.esi = esi_nef;
            cpu.edx = edx_nef;
            cpu.eax = eax_nef;
            // eip moves 48 bytes in, to the call. Neither esp nor the call target is written back,
            // so the Processor's stack pointer keeps its block-start value.
            cpu.eip += 48;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // The subtraction's flags are computed only after the call succeeds. They are the only
        // flags the normal path commits, since the OR and add flags are overwritten by this last
        // arithmetic instruction.
        reg11_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg8_nef);
        // The carry call receives the value derived from the minuend and esi, the same inputs the
        // exception paths use.
        cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg11_nef, reg9_nef);
        pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg10_nef);
        aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg10_nef, reg9_nef, reg11_nef);
        zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg10_nef);
        sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg10_nef);
        oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg10_nef, reg9_nef, reg11_nef);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef);
        cpu.setSignFlag(sflag_nef);
        cpu.setZeroFlag(zflag_nef);
        cpu.setAuxiliaryCarryFlag(aflag_nef);
        cpu.setParityFlag(pflag_nef);
        cpu.setCarryFlag(cflag_nef);
        // eip is replaced outright by the call target rather than advanced, so the block-start eip
        // added to 53 survives only as the pushed return address.
        cpu.eip = eip_hef;
        cpu.esi = esi_nef;
        // esp takes the value computed by the call step, which accounts for the pushed return
        // address.
        cpu.esp = esp_nef;
        cpu.edx = edx_nef;
        // eax takes the difference held in eax2_nef. Committing eax_nef here would lose the
        // subtraction.
        cpu.eax = eax2_nef;
        return x86Count;
    }
    /**
     * Returns 53, the same length added to eip for the return address pushed in execute.
     */
    public int getX86Length()
    {
        return 53;
    }
    /**
     * Returns 12, matching the x86Count local returned by execute.
     */
    public int getX86Count()
    {
        return 12;
    }
    /**
     * Builds a new 77-entry int array on each call, so callers may modify the result without
     * affecting later calls. Its length matches getPositions, so the two arrays pair up index by
     * index.
     */
    public int[] getMicrocodes()
    {
        // The entries are fixed constants and are filled in ascending index order.
        int[] microcodes = new int[77];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 24740;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 307;
        microcodes[8] = 3;
        microcodes[9] = 16;
        microcodes[10] = 169;
        microcodes[11] = 209;
        microcodes[12] = 0;
        microcodes[13] = 220;
        microcodes[14] = 14;
        microcodes[15] = 229;
        microcodes[16] = 24760;
        microcodes[17] = 161;
        microcodes[18] = 0;
        microcodes[19] = 14;
        microcodes[20] = 307;
        microcodes[21] = 3;
        microcodes[22] = 20;
        microcodes[23] = 169;
        microcodes[24] = 209;
        microcodes[25] = 0;
        microcodes[26] = 14;
        microcodes[27] = 309;
        microcodes[28] = 3;
        microcodes[29] = 17;
        microcodes[30] = 22;
        microcodes[31] = 26;
        microcodes[32] = 1;
        microcodes[33] = 84;
        microcodes[34] = 66;
        microcodes[35] = 39;
        microcodes[36] = 0;
        microcodes[37] = 14;
        microcodes[38] = 307;
        microcodes[39] = 3;
        microcodes[40] = 12;
        microcodes[41] = 169;
        microcodes[42] = 155;
        microcodes[43] = 0;
        microcodes[44] = 152;
        microcodes[45] = 168;
        microcodes[46] = 0;
        microcodes[47] = 20;
        microcodes[48] = 155;
        microcodes[49] = 202;
        microcodes[50] = 14;
        microcodes[51] = 229;
        microcodes[52] = 484;
        microcodes[53] = 169;
        microcodes[54] = 207;
        microcodes[55] = 0;
        microcodes[56] = 152;
        microcodes[57] = 14;
        microcodes[58] = 229;
        microcodes[59] = 508;
        microcodes[60] = 161;
        microcodes[61] = 0;
        microcodes[62] = 152;
        microcodes[63] = 272;
        microcodes[64] = 16;
        microcodes[65] = 155;
        microcodes[66] = 167;
        microcodes[67] = 220;
        microcodes[68] = 14;
        microcodes[69] = 229;
        microcodes[70] = 24756;
        microcodes[71] = 161;
        microcodes[72] = 0;
        microcodes[73] = 2;
        microcodes[74] = 255;
        microcodes[75] = -21649;
        microcodes[76] = 472;
        return microcodes;
    }
    /**
     * Builds a new 77-entry array, one entry for each index of getMicrocodes. Its values never
     * decrease, running in groups from 5 up to 53.
     */
    public int[] getPositions()
    {
        int[] positions = new int[77];
        // The first six entries share the value 5, the same offset execute adds to eip when the
        // load at eax+16 throws.
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        // Several group values, such as 14, 17 and 21, match offsets used in execute's exception
        // paths. Others, such as 24 and 40, appear only here.
        positions[13] = 14;
        positions[14] = 14;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 17;
        positions[20] = 17;
        positions[21] = 17;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 17;
        positions[25] = 17;
        positions[26] = 21;
        positions[27] = 21;
        positions[28] = 21;
        positions[29] = 21;
        positions[30] = 21;
        positions[31] = 21;
        positions[32] = 21;
        positions[33] = 21;
        positions[34] = 21;
        positions[35] = 21;
        positions[36] = 21;
        positions[37] = 24;
        positions[38] = 24;
        positions[39] = 24;
        positions[40] = 24;
        positions[41] = 24;
        positions[42] = 24;
        positions[43] = 24;
        positions[44] = 29;
        positions[45] = 29;
        positions[46] = 29;
        positions[47] = 29;
        positions[48] = 29;
        positions[49] = 29;
        positions[50] = 35;
        positions[51] = 35;
        positions[52] = 35;
        positions[53] = 35;
        positions[54] = 35;
        positions[55] = 35;
        positions[56] = 40;
        positions[57] = 40;
        positions[58] = 40;
        positions[59] = 40;
        positions[60] = 40;
        positions[61] = 40;
        positions[62] = 42;
        positions[63] = 42;
        positions[64] = 42;
        positions[65] = 42;
        positions[66] = 42;
        positions[67] = 48;
        positions[68] = 48;
        positions[69] = 48;
        positions[70] = 48;
        positions[71] = 48;
        positions[72] = 48;
        // The last four entries hold 53, equal to getX86Length and to the offset used for the
        // return address pushed by the call.
        positions[73] = 53;
        positions[74] = 53;
        positions[75] = 53;
        positions[76] = 53;
        return positions;
    }
}
