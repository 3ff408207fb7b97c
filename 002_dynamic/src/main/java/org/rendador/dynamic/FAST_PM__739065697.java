/*
 * Runs a fixed run of eight x86 instructions against a Processor in protected mode: a subtract
 * into EBX, four DS-relative dword loads that chain through EAX and EDX, a right shift of EBX, and
 * a call that writes a return address to the stack. Intermediate values live in locals and reach
 * the Processor only at the end, so a fault can leave registers reflecting just the instructions
 * before it. Each memory access sits in its own try block. Its catch recomputes and commits
 * everything that precedes the faulting instruction, advances eip to that instruction's offset,
 * and passes the exception to handleProtectedModeException. getMicrocodes, getPositions,
 * getX86Length and getX86Count describe the same run as metadata.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields of its own. Every call to execute works only on the Processor passed in, so one
 * instance can be reused across calls.
 */
public class FAST_PM__739065697 extends ProtectedModeTemplateBlock {

    /**
     * Returns 8 on every path, including each fault path. Callers therefore cannot use the return
     * value to tell a completed run from a faulted one; they must read the Processor's eip, which
     * a fault leaves at the faulting instruction.
     */
    public int execute(Processor _processor) {
        // Equals getX86Count() and the number of distinct offsets in getPositions(). If the
        // instruction mix changes, all three must change together.
        int _x86Count = 8;
        Segment _ds;
        // DS is read from the Processor once and held in _ds. All four loads use this same
        // segment, because no step in the run writes DS.
        Segment _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds = _processor.ds);
        // The first load uses an absolute offset with no register part. It is the only address
        // here that does not depend on a value read earlier in the run.
        int _addrImmediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1f60a4);
        int _load0;
        try {
            // This is the first step that can throw. The subtract into EBX happens before it in
            // instruction order, yet its result is computed only in the catch below or at the end,
            // so a fault here leaves EBX untouched until the catch commits it.
            _load0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg0, _addrImmediate);
        } catch (ProcessorException _pe) {
            // This path commits the two instructions that precede the first load: EBX is set to
            // the immediate minus the Processor's current EAX, and all six arithmetic flags come
            // from that subtraction. EAX is still the value the run started with, because no load
            // has succeeded yet.
            int reg0_nef_LOAD0_EBX_ebx;
            int reg1_nef_LOAD1_EAX_eax;
            int reg0_nef_SUB_reg0_reg1;
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))),
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(_processor.eax)));
            int reg2_nef_SUB_reg0;
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx),
                    reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1f60a4);
            // All six flag setters run before any register is written and before eip moves. Every
            // fault path and the success path use this same order, so a change made to one block
            // should be copied to the others.
            _processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            _processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            _processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            _processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            _processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            _processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            _processor.ebx = ebx_nef_STORE0_EBX_reg0;
            // 0x7 is the second offset in getPositions(), which makes eip point at the first load.
            // After handling, that load is the instruction that will run again.
            _processor.eip += 0x7;
            // The exception is handed over only after registers and eip are committed, so the
            // handler sees the Processor as it was just before the faulting load.
            _processor.handleProtectedModeException(_pe);
            return _x86Count;
        }
        // The dword read from the absolute address becomes the new EAX, and it is also the offset
        // for the next load.
        int _value1 = _load0;
        Segment _seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds);
        // The address is reset and then set to the EAX value just loaded, with no displacement.
        // For example, a first load that returns 0x1000 makes the second load read DS:0x1000.
        int _addrEax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_value1));
        int _load1;
        try {
            _load1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg1, _addrEax);
        } catch (ProcessorException _pe2) {
            // Here the first load has succeeded, so EAX is committed as _value1 in addition to the
            // EBX and flag results the first catch also commits. EDX is left unchanged.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_value1);
            int reg0_nef_LOAD0_EBX_ebx;
            int reg1_nef_LOAD1_EAX_eax;
            int reg0_nef_SUB_reg0_reg1;
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))),
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(_processor.eax)));
            int reg2_nef_SUB_reg0;
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx),
                    reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_value1));
            _processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            _processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            _processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            _processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            _processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            _processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            _processor.ebx = ebx_nef_STORE0_EBX_reg0;
            _processor.eax = eax_nef_STORE0_EAX_reg0;
            // 0xc is the third offset in getPositions(), the start of the load through EAX.
            _processor.eip += 0xc;
            _processor.handleProtectedModeException(_pe2);
            return _x86Count;
        }
        // The second loaded dword replaces EAX. The same value feeds two later addresses, EAX+4
        // here and plain EAX at the fourth load.
        int _value2 = _load1;
        Segment _seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds);
        int eax_nef_STORE0_EAX_reg0;
        // The immediate 0x4 is added after the EAX base. With EAX = 0x1000 from the previous step,
        // this load reads DS:0x1004, and its result goes to EDX.
        int _addrEaxPlus4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_value2)), 0x4);
        int _load2;
        try {
            _load2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg2, _addrEaxPlus4);
        } catch (ProcessorException _pe3) {
            // EAX is committed as _value2, the result of the second load. EDX is not yet written
            // because the load that sets it is the one that failed.
            int reg0_nef_LOAD0_EBX_ebx;
            int reg1_nef_LOAD1_EAX_eax;
            int reg0_nef_SUB_reg0_reg1;
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))),
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(_processor.eax)));
            int reg2_nef_SUB_reg0;
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx),
                    reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 0x4);
            _processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            _processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            _processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            _processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            _processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            _processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            _processor.ebx = ebx_nef_STORE0_EBX_reg0;
            _processor.eax = eax_nef_STORE0_EAX_reg0;
            // 0xe is the fourth offset in getPositions(), so the retried instruction is the EAX+4
            // load.
            _processor.eip += 0xe;
            _processor.handleProtectedModeException(_pe3);
            return _x86Count;
        }
        // The dword at EAX+4 becomes EDX. It is held back until commit so that a fault in the next
        // load can still write it.
        int _value3 = _load2;
        Segment _seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds);
        // The address uses eax_nef_STORE0_EAX_reg0, which is still _value2, not the EDX value just
        // read. The fourth load therefore rereads the same address as the second load's result
        // pointed to.
        int _addrEax1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0);
        int _load3;
        try {
            _load3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg3, _addrEax1);
        } catch (ProcessorException _pe4) {
            // This path commits EDX as _value3 and EAX as _value2. EAX has not yet been
            // overwritten by the fourth load, so this is the only fault path where EAX and EDX
            // come from different loads.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_value3);
            int reg0_nef_LOAD0_EBX_ebx;
            int reg1_nef_LOAD1_EAX_eax;
            int reg0_nef_SUB_reg0_reg1;
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))),
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(_processor.eax)));
            int reg2_nef_SUB_reg0;
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx),
                    reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0);
            _processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            _processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            _processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            _processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            _processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            _processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            _processor.ebx = ebx_nef_STORE0_EBX_reg0;
            _processor.edx = edx_nef_STORE0_EDX_reg0;
            _processor.eax = eax_nef_STORE0_EAX_reg0;
            // 0x11 is the fifth offset in getPositions(), the second load through plain EAX.
            _processor.eip += 0x11;
            _processor.handleProtectedModeException(_pe4);
            return _x86Count;
        }
        // _value4 becomes the final EAX. It is committed only once the stack write below succeeds.
        int _value4 = _load3;
        // SS and ESP are captured before the call so that the stack write and the new ESP are both
        // computed from the same starting pointer.
        Segment _ss = _processor.ss;
        int _esp = _processor.esp;
        // The return address is the Processor's eip advanced by 0x1b, the length the block reports
        // in getX86Length(), so the call returns to the first byte after this run.
        int _nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_processor.eip, 0x1b);
        int eax_nef_STORE0_EAX_reg01;
        int edx_nef_STORE0_EDX_reg0;
        int reg0_nef_LOAD0_EBX_ebx;
        int reg1_nef_LOAD1_EAX_eax;
        int reg0_nef_SUB_reg0_reg1;
        int reg0_nef_LOAD0_EBX_ebx1;
        int reg1_nef_LOAD1_IB_immediate;
        int reg0_nef_SHR_reg0_reg1;
        int ebx_nef_STORE0_EBX_reg0;
        int esp_nef_CALL_O32_A32_ss_esp;
        int eip_nef_CALL_O32_A32_cs_eip_reg0;
        try {
            // The stack write comes first in the try. If it throws, no assignment below runs and
            // the Processor has not been changed, which lets the catch rebuild every pending
            // result from scratch.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(_ss, _esp, _nextEip);
            eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_value4);
            edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_value3);
            // Two steps are folded into one expression. The value written to EBX by the
            // subtraction is read back as the input to the shift, with 19 loaded as the shift
            // count, and only the shifted result is kept for commit. reg0_nef_LOAD0_EBX_ebx and
            // reg0_nef_SUB_reg0_reg1 are captured along the way because the flag calls after the
            // try need them.
            ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SHR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))),
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(_processor.eax)))),
                    reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            // Computed only after the stack write has succeeded, so the new ESP never gets ahead
            // of a failed push.
            esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(_ss, _esp);
            // The call target comes from CS, the return address and the immediate -5680 passed as
            // reg0. Its result replaces eip on the success path only.
            eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(_processor.cs,
                    _nextEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-5680));
        } catch (ProcessorException _pe5) {
            // A fault in the call step commits every earlier instruction: EAX from the fourth
            // load, EDX from the third, and EBX after both subtraction and shift. ESP is never
            // written on this path, and neither is the computed call target.
            int eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_value4);
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_value3);
            int reg0_nef_LOAD0_EBX_ebx2;
            int reg1_nef_LOAD1_EAX_eax1;
            int reg0_nef_SUB_reg0_reg11;
            int reg0_nef_LOAD0_EBX_ebx3;
            int reg1_nef_LOAD1_IB_immediate1;
            int reg0_nef_SHR_reg0_reg11;
            int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SHR_reg0_reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SUB_reg0_reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741824))),
                    reg1_nef_LOAD1_EAX_eax1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(_processor.eax)))),
                    reg1_nef_LOAD1_IB_immediate1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            int reg2_nef_SUB_reg0;
            int reg2_nef_SHR_reg0;
            int reg1_nef_SHR_reg1;
            // Each shift-flag call takes the subtraction's flag as its first argument along with
            // the shift operands. This lets the shift decide whether the subtraction's flag
            // survives or is replaced, instead of the subtraction's flag simply being overwritten.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx2),
                    reg1_nef_LOAD1_EAX_eax1),
                    reg2_nef_SHR_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx3),
                    reg1_nef_SHR_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg11),
                    reg0_nef_SHR_reg0_reg11, reg1_nef_SHR_reg1);
            // The auxiliary-carry flag comes from the subtraction alone. No shift-based call
            // touches it, on this path or on the success path.
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg11,
                    reg1_nef_LOAD1_EAX_eax1, reg2_nef_SUB_reg0);
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg11),
                    reg0_nef_SHR_reg0_reg11, reg1_nef_SHR_reg1);
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg11),
                    reg0_nef_SHR_reg0_reg11, reg1_nef_SHR_reg1);
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg11,
                    reg1_nef_LOAD1_EAX_eax1, reg2_nef_SUB_reg0), reg2_nef_SHR_reg0, reg1_nef_SHR_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            _processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            _processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            _processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            _processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            _processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            _processor.ebx = ebx_nef_STORE0_EBX_reg01;
            _processor.edx = edx_nef_STORE0_EDX_reg01;
            _processor.eax = eax_nef_STORE0_EAX_reg02;
            // 0x16 is the seventh offset in getPositions(), where the call instruction starts, so
            // the call is the instruction that runs again after handling.
            _processor.eip += 0x16;
            _processor.handleProtectedModeException(_pe5);
            return _x86Count;
        }
        // The success-path flag computation sits after the try because it reads locals that are
        // definitely assigned only once every statement in the try has completed. It repeats the
        // fault path's formula, so changes must be mirrored in both.
        int reg2_nef_SUB_reg0;
        int reg2_nef_SHR_reg0;
        int reg1_nef_SHR_reg1;
        boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx),
                reg1_nef_LOAD1_EAX_eax),
                reg2_nef_SHR_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx1),
                reg1_nef_SHR_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
        boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                reg0_nef_SHR_reg0_reg1, reg1_nef_SHR_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
        boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                reg0_nef_SHR_reg0_reg1, reg1_nef_SHR_reg1);
        boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
                reg0_nef_SHR_reg0_reg1, reg1_nef_SHR_reg1);
        boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0), reg2_nef_SHR_reg0, reg1_nef_SHR_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are set from the combined subtraction and shift results only after no further
        // exception can occur, so a faulting run never leaves half-updated flags from this point
        // on.
        _processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
        _processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
        _processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
        _processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        _processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
        _processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
        // Unlike every fault path, eip is assigned outright rather than incremented, taking the
        // target from the call helper. ESP takes the helper's value computed from the captured
        // stack pointer.
        _processor.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
        _processor.esp = esp_nef_CALL_O32_A32_ss_esp;
        // EBX, EDX and EAX are written last, with the values from the subtraction and shift, the
        // EAX+4 load and the fourth load respectively.
        _processor.ebx = ebx_nef_STORE0_EBX_reg0;
        _processor.edx = edx_nef_STORE0_EDX_reg0;
        _processor.eax = eax_nef_STORE0_EAX_reg01;
        return _x86Count;
    }

    /**
     * Returns a new 41-entry array on each call, index-aligned with getPositions(). Entry i here
     * belongs to the instruction offset at index i there, so inserting or removing an entry in one
     * array means doing the same in the other.
     */
    public int[] getMicrocodes() {
        int[] _result = new int[41];
        _result[0] = 0xff;
        _result[1] = 0x0;
        _result[2] = 0xc8;
        _result[3] = 0xc7;
        _result[4] = 0xc0;
        _result[5] = 0x10;
        _result[6] = 0xc8;
        _result[7] = 0xa7;
        _result[8] = 0xe;
        _result[9] = 0xe5;
        _result[10] = 0x60a4;
        _result[11] = 0xa9;
        _result[12] = 0x9b;
        _result[13] = 0x0;
        _result[14] = 0xe;
        _result[15] = 0x133;
        _result[16] = 0xa9;
        _result[17] = 0x9b;
        _result[18] = 0x0;
        _result[19] = 0xe;
        _result[20] = 0x133;
        _result[21] = 0x3;
        _result[22] = 0x4;
        _result[23] = 0xa9;
        _result[24] = 0xd1;
        _result[25] = 0x0;
        _result[26] = 0xe;
        _result[27] = 0x133;
        _result[28] = 0xa9;
        _result[29] = 0x9b;
        _result[30] = 0x0;
        _result[31] = 0xc7;
        _result[32] = 0x1a;
        _result[33] = 0x13;
        _result[34] = 0x60;
        _result[35] = 0xc8;
        _result[36] = 0xd2;
        _result[37] = 0x2;
        _result[38] = 0xff;
        _result[39] = 0xffffe9d0;
        _result[40] = 0x1d8;

        return _result;
    }

    /**
     * Each entry is the byte offset, from the start of the run, of the instruction that the
     * microcode at the same index belongs to. The values never decrease. Entries 0 to 2 share 0x5,
     * and the last group shares 0x1b, which equals getX86Length().
     */
    public int[] getPositions() {
        int[] _result = new int[41];
        _result[0] = 0x5;
        _result[1] = 0x5;
        _result[2] = 0x5;
        _result[3] = 0x7;
        _result[4] = 0x7;
        _result[5] = 0x7;
        _result[6] = 0x7;
        _result[7] = 0x7;
        _result[8] = 0xc;
        _result[9] = 0xc;
        _result[10] = 0xc;
        _result[11] = 0xc;
        _result[12] = 0xc;
        _result[13] = 0xc;
        _result[14] = 0xe;
        _result[15] = 0xe;
        _result[16] = 0xe;
        _result[17] = 0xe;
        _result[18] = 0xe;
        _result[19] = 0x11;
        _result[20] = 0x11;
        _result[21] = 0x11;
        _result[22] = 0x11;
        _result[23] = 0x11;
        _result[24] = 0x11;
        _result[25] = 0x11;
        _result[26] = 0x13;
        _result[27] = 0x13;
        _result[28] = 0x13;
        _result[29] = 0x13;
        _result[30] = 0x13;
        _result[31] = 0x16;
        _result[32] = 0x16;
        _result[33] = 0x16;
        _result[34] = 0x16;
        _result[35] = 0x16;
        _result[36] = 0x16;
        _result[37] = 0x1b;
        _result[38] = 0x1b;
        _result[39] = 0x1b;
        _result[40] = 0x1b;

        return _result;
    }

    /**
     * Also the length passed when computing the call's return address in execute, so the two must
     * agree.
     */
    public int getX86Length() {
        return 0x1b;
    }

    /**
     * Must match the count that execute returns on every path.
     */
    public int getX86Count() {
        return 8;
    }
}
