/*
 * Runs one fixed, straight-line sequence of steps against a Processor. It reads and writes
 * doubleword values through the DS segment at fixed offsets and at offsets derived from registers,
 * combines them with the ProtectedModeUCodeStaticMethods helpers, and ends with a conditional jump
 * helper that yields the new eip. Intermediate register and flag values live only in Java locals,
 * and the cpu fields are written just before execute returns. Each memory access and the jump sit
 * in their own try block, so a ProcessorException commits only the state produced before that
 * step, advances eip by that step's position and passes the exception to
 * cpu.handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so each call to execute depends only on the Processor passed in and on whatever
 * the static helpers do. The four accessors below return constants that agree with the numbers
 * used inside execute.
 */
public class FAST_PM_1512050272 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 19 on every exit, normal or faulting, which equals getX86Count. The Processor is
     * read at entry (edx, ds), in the fault paths (edx again) and near the end (cs, eip). Its
     * register and flag fields are assigned only immediately before a return, so nothing is
     * written to cpu while the steps are still running.
     */
    public int execute(Processor cpu)
    {
        // Captured once here, so all eleven DS memory accesses below use the Segment that cpu.ds
        // held at entry, not a fresh read of cpu.ds for each access.
        Segment ds;
        Segment seg0_nef_LOAD_SEG_DS_ds_ins0_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // Offset for the first store. The base argument is the literal 0 here, while every later
        // offset is built on the value returned by addr0_nef_MEM_RESET().
        int addr0_nef_ADDR_ID_addr0_immediate_ins0_off = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201DC);
        // Assigned inside the chain on the next line and kept at method scope, so every exit,
        // faulting or not, writes this same value to cpu.ecx.
        int ecx_nef_STORE0_ECX_reg0;
        // Reads inside out: cpu.edx goes through the EDX load, an ECX store and load, the NEG
        // helper, then another ECX store (captured as the new ecx) and load. The value written to
        // memory next is therefore the very value that later becomes cpu.ecx.
        int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx))))));
        // First memory access. If it faults, only the ECX result and the flags of the NEG step are
        // committed, and eip moves by the smallest amount, 4.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_nef_LOAD_SEG_DS_ds_ins0_seg, addr0_nef_ADDR_ID_addr0_immediate_ins0_off, reg0_nef_LOAD0_ECX_ecx);
        } catch (ProcessorException e) {
            // The flags of the first step are not kept from the main path; this path rebuilds them
            // from scratch. Because no exit has assigned cpu.edx yet, rereading it here gives the
            // same input the main path used, so the rebuilt NEG result matches.
            boolean cflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean pflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean zflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean sflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean oflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201DC);
            // Flags and registers are assigned before eip moves and before
            // handleProtectedModeException is called, so the handler is called only after the
            // state up to the faulting step is in place.
            cpu.setOverflowFlag(oflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_NEG_O32_FLAGS_reg0);
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // Each fault path advances eip by a fixed amount that grows with how far the block got
            // (4, 10, 15, 21, 23, 26, 41, 47, 54, 60, 66, 74). Every one of these appears among
            // the values returned by getPositions.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            // A fault still returns 19, the same value as the normal exit, so a caller cannot tell
            // the two apart from the return value alone.
            return 19;
        }
        // Second access: a doubleword load from DS at 0x1F60B8. Its value becomes eax, and it is
        // also the base of the fourth access's address.
        Segment seg0_nef_LOAD_SEG_DS_ds_ins1_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // addr0_nef_MEM_RESET() supplies the base here and for every later address. The immediate
        // 0x1F60B8 is applied on top of it by the ADDR_ID helper.
        int addr0_nef_ADDR_ID_addr0_immediate_ins1_off = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F60B8);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins1_val;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins1_val = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_ins1_seg, addr0_nef_ADDR_ID_addr0_immediate_ins1_off);
        } catch (ProcessorException e) {
            // Only ecx and the first step's flags are committed here. eax is left untouched
            // because the load that would produce it did not complete.
            boolean cflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean pflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean zflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean sflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean oflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F60B8);
            cpu.setOverflowFlag(oflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_NEG_O32_FLAGS_reg0);
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // 10 rather than 4: the fault is reported at this later step, so eip is placed further
            // along than for the first store.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // Third access loads DS:0x1F60A4. Its value becomes edx and, offset by 8, gives the
        // address of the fifth access.
        Segment seg0_nef_LOAD_SEG_DS_ds_ins2_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate_ins2_off = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F60A4);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins2_val;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins2_val = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_ins2_seg, addr0_nef_ADDR_ID_addr0_immediate_ins2_off);
        } catch (ProcessorException e) {
            // eax takes the second access's value because that load completed before this one
            // faulted. edx is not committed since its own load did not finish.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins1_val);
            boolean cflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean pflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean zflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean sflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean oflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F60A4);
            cpu.setOverflowFlag(oflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_NEG_O32_FLAGS_reg0);
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 15 places eip at the third access, after the 4 and 10 used by the two earlier fault
            // paths.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // Fourth access: its offset is built by the ADDR_EAX helper from the value loaded by the
        // second access, not from cpu.eax. The address therefore depends on memory read earlier in
        // this same call.
        Segment seg0_nef_LOAD_SEG_DS_ds_ins3_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_EAX_addr0_eax_ins3_off = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins1_val));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val;
        try {
            // This value replaces the second access's value as eax for all later exits, and it is
            // one operand of the later addition into eax.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_ins3_seg, addr0_nef_ADDR_EAX_addr0_eax_ins3_off);
        } catch (ProcessorException e) {
            // Both earlier loads completed, so eax gets the second access's value and edx the
            // third's. The fourth value is dropped because its load failed.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins1_val);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins2_val);
            boolean cflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean pflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean zflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean sflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean oflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins1_val));
            cpu.setOverflowFlag(oflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_NEG_O32_FLAGS_reg0);
            // edx is assigned only after every flag above has been computed. Those flag chains
            // reread cpu.edx, so moving this assignment earlier would feed them the new edx
            // instead of the entry value.
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // Fifth access: the EDX helper builds the offset from the third access's value, and
        // ADDR_IB adds the immediate 8. edx_nef_STORE0_EDX_reg0 is assigned inside that expression
        // and stays in scope for every later exit.
        Segment seg0_nef_LOAD_SEG_DS_ds_ins4_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx_nef_STORE0_EDX_reg0;
        int addr0_nef_ADDR_IB_addr0_immediate_ins4_off = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins2_val)), 8);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins4_val;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins4_val = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_ins4_seg, addr0_nef_ADDR_IB_addr0_immediate_ins4_off);
        } catch (ProcessorException e) {
            // eax now comes from the fourth access, superseding the second access's value used in
            // the earlier fault paths.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val);
            boolean cflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean pflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean zflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean sflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean oflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx_nef_STORE0_EDX_reg0), 8);
            cpu.setOverflowFlag(oflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_NEG_O32_FLAGS_reg0);
            // As in the previous fault path, edx is written only after the flag chains have read
            // cpu.edx.
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // Sixth access reloads DS:0x2201DC, the same offset the first step stored to. Within this
        // call it therefore reads the location written at the start of the block.
        Segment seg0_nef_LOAD_SEG_DS_ds_ins5_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate_ins5_off = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201DC);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_ins5_seg, addr0_nef_ADDR_ID_addr0_immediate_ins5_off);
        } catch (ProcessorException e) {
            // eax is the fourth access's value and esi the fifth's. edi is not set because the
            // sixth load did not complete.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins4_val);
            boolean cflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean pflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean zflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean sflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            boolean oflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201DC);
            cpu.setOverflowFlag(oflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_NEG_O32_FLAGS_reg0);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 26: getPositions holds 23 and 26 next to each other, matching the fifth and sixth
            // accesses.
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // Seventh access loads DS:0x1FF528 through the LOAD1 helper into the second operand slot.
        // The value is later added to 0x40000000 in the computation of ebx.
        Segment seg0_nef_LOAD_SEG_DS_ds_ins6_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate_ins6_off = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1FF528);
        int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0_ins6_val;
        try {
            reg1_hef_LOAD1_MEM_DWORD_seg0_addr0_ins6_val = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_ins6_seg, addr0_nef_ADDR_ID_addr0_immediate_ins6_off);
        } catch (ProcessorException e) {
            // Three register-only steps lie between the sixth and seventh accesses. The main path
            // does not compute them yet; this fault path rebuilds them so they can be committed.
            int esi_nef_STORE0_ESI_reg0;
            // eax becomes the sum of the fourth access's value (old eax) and the fifth access's
            // value (esi). esi is assigned inside the expression so it can be written to cpu.esi.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins4_val))));
            // ebx gets the immediate 0x40000000, so this step has no memory input.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x40000000));
            // edi becomes the sixth access's value plus the new eax. Recomputing the eax sum
            // inside this chain keeps edi independent of the eax local above.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            // The committed flags are those of the edi addition, the last flag-setting step before
            // this access. The carry helper gets the new eax and the ADD_reg0-wrapped old edi. The
            // auxiliary-carry and overflow helpers also take the sum.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1FF528);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 41 covers the three register-only steps too: getPositions lists 32, 34 and 39
            // between 26 and 41, one value for each of those steps.
            cpu.eip += 41;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // Eighth access loads DS:0x2201FC. This value becomes eax and is subtracted from ebx
        // before the ninth access.
        Segment seg0_nef_LOAD_SEG_DS_ds_ins7_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate_ins7_off = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201FC);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins7_val;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins7_val = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_ins7_seg, addr0_nef_ADDR_ID_addr0_immediate_ins7_off);
        } catch (ProcessorException e) {
            // Same reconstruction as the previous fault path, but ebx now also includes the
            // seventh access's value, added to 0x40000000.
            int esi_nef_STORE0_ESI_reg0;
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins4_val))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x40000000))), reg1_hef_LOAD1_MEM_DWORD_seg0_addr0_ins6_val));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            // Flags now come from the ebx addition rather than the edi addition, because it is the
            // most recent flag-setting step. Carry takes the loaded value and the ADD_reg0-wrapped
            // 0x40000000.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_hef_LOAD1_MEM_DWORD_seg0_addr0_ins6_val, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x40000000)))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x40000000))), reg1_hef_LOAD1_MEM_DWORD_seg0_addr0_ins6_val));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x40000000))), reg1_hef_LOAD1_MEM_DWORD_seg0_addr0_ins6_val), reg1_hef_LOAD1_MEM_DWORD_seg0_addr0_ins6_val, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x40000000)))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x40000000))), reg1_hef_LOAD1_MEM_DWORD_seg0_addr0_ins6_val));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x40000000))), reg1_hef_LOAD1_MEM_DWORD_seg0_addr0_ins6_val));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x40000000))), reg1_hef_LOAD1_MEM_DWORD_seg0_addr0_ins6_val), reg1_hef_LOAD1_MEM_DWORD_seg0_addr0_ins6_val, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x40000000)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201FC);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 47 places eip at the eighth access, past the ebx addition that getPositions records
            // at 41.
            cpu.eip += 47;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // Ninth access stores ebx after a subtraction: (0x40000000 plus the seventh access's
        // value) minus the eighth access's value.
        Segment seg0_nef_LOAD_SEG_DS_ds_ins8_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate_ins8_off = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201AC);
        // These four locals hold the sum, the new eax, the subtrahend and the difference at method
        // scope. Every later exit derives its SUB flags from them without recomputing the chain.
        int reg0_nef_LOAD0_EBX_ebx;
        int eax_nef_STORE0_EAX_reg0;
        int reg1_nef_LOAD1_EAX_eax;
        int reg0_nef_SUB_reg0_reg1;
        // Inside out: immediate into ebx, add the seventh value, capture the sum, subtract the
        // eighth value (also captured as eax), then store and load EBX. The captures happen as
        // side effects, so this expression must run before any later step that reads them.
        int reg0_nef_LOAD0_EBX_ebx_ins8_val = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x40000000))), reg1_hef_LOAD1_MEM_DWORD_seg0_addr0_ins6_val))), reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins7_val)))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_nef_LOAD_SEG_DS_ds_ins8_seg, addr0_nef_ADDR_ID_addr0_immediate_ins8_off, reg0_nef_LOAD0_EBX_ebx_ins8_val);
        } catch (ProcessorException e) {
            // ebx is the difference. esi and edi are rebuilt here because on the main path they
            // only become method-scope locals at the eleventh access.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SUB_reg0_reg1);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins4_val);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            // The SUB carry helper gets the SUB_reg0-wrapped sum and the subtrahend. The
            // auxiliary-carry and overflow helpers also take the difference.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx), reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201AC);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 54 moves eip past the subtraction step, which getPositions lists at 52 between 47
            // and 54.
            cpu.eip += 54;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // Tenth access loads DS:0x1FEFFC. Its value replaces the difference in ebx and is the only
        // input to the final AND.
        Segment seg0_nef_LOAD_SEG_DS_ds_ins9_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate_ins9_off = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1FEFFC);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins9_val;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins9_val = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_ins9_seg, addr0_nef_ADDR_ID_addr0_immediate_ins9_off);
        } catch (ProcessorException e) {
            // ebx still holds the difference, because the load that would replace it is the one
            // that faulted.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SUB_reg0_reg1);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins4_val);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx), reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1FEFFC);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 60 corresponds to the tenth access in getPositions.
            cpu.eip += 60;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // Eleventh access writes edi back to DS:0x2201DC, the offset written first and read sixth.
        // So that location ends up holding the sixth value plus the eax sum.
        Segment seg0_nef_LOAD_SEG_DS_ds_ins10_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate_ins10_off = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201DC);
        // esi and edi move to method scope here and are assigned inside the chain below. From this
        // point the fault path and the normal exit reuse them instead of rebuilding them.
        int esi_nef_STORE0_ESI_reg0;
        int edi_nef_STORE0_EDI_reg0;
        // edi = sixth value + (fourth value + fifth value), recomputed with the same helper
        // sequence the earlier fault paths used, so every path commits the same edi.
        int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins5_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins3_val)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins4_val))))))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_nef_LOAD_SEG_DS_ds_ins10_seg, addr0_nef_ADDR_ID_addr0_immediate_ins10_off, reg0_nef_LOAD0_EDI_edi);
        } catch (ProcessorException e) {
            // ebx is now the tenth access's value. The flags are still those of the subtraction,
            // since the steps after it that this path commits are a load and a store, and no new
            // flags are computed for them.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins9_val);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx), reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201DC);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 66 corresponds to the eleventh access in getPositions.
            cpu.eip += 66;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // No memory access remains. From here ebx holds the tenth access's value for both
        // remaining exits.
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_ins9_val);
        // cs is read only now, because only the jump helper needs it.
        Segment cs = cpu.cs;
        // 80 equals getX86Length and the last getPositions value, so the eip handed to the jump
        // helper already lies past the whole block.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 80);
        // 103 is passed to the jump helper alongside the updated eip and the zero flag.
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(103);
        int reg0_nef_AND_reg0_reg1;
        // The AND takes the same ebx value as both operands, so the zero flag, and through it the
        // jump decision, depends only on the tenth access's result. The AND result is kept for the
        // parity and sign helpers.
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
        int eip_nef_JNZ_O32_cs_eip_reg0_zflag;
        try {
            // The jump helper may throw ProcessorException. On that path eip is advanced by 74
            // instead of being replaced by a helper result.
            eip_nef_JNZ_O32_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, zflag_nef_BITWISE_FLAGS_O32_reg0);
        } catch (ProcessorException e) {
            // Same flag set as the normal exit: carry and overflow come from argument-less BITWISE
            // helpers, parity and sign from the AND result, and auxiliary carry from the earlier
            // subtraction's operands.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            // All six general registers changed in the block are committed, since every step
            // before the jump completed.
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 74 is the second-to-last distinct getPositions value, just before the final 80.
            cpu.eip += 74;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // On the normal path the final flags are computed only after the jump helper has returned,
        // so a fault in the jump never reaches this point.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        // Auxiliary carry is again derived from the subtraction's sum, subtrahend and difference,
        // not from the AND result, matching the fault path above.
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx));
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // eip is replaced, not incremented, with the jump helper's result, which already includes
        // the 80-byte update. The six general registers follow, after which cpu reflects the whole
        // block.
        cpu.eip = eip_nef_JNZ_O32_cs_eip_reg0_zflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_ESI_reg0;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        // 19 again, matching getX86Count and every fault path.
        return 19;
    }

    /**
     * 80, the same length handed to the EIP_UPDATE helper in execute and the largest value in
     * getPositions.
     */
    public int getX86Length()
    {
        return 80;
    }

    /**
     * 19, which is also returned by every exit of execute and is the number of distinct values in
     * getPositions.
     */
    public int getX86Count()
    {
        return 19;
    }

    /**
     * A new array is allocated on each call, so a caller that changes it does not affect later
     * calls. It has 101 entries, the same count as getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{220, 205, 203, 182, 205, 657, 203, 14, 229, 476, 161, 0, 14, 229, 24760, 169, 155, 0, 14, 229, 24740, 169, 209, 0, 14, 307, 169, 155, 0, 14, 309, 3, 8, 169, 207, 0, 14, 229, 476, 169, 206, 0, 152, 272, 20, 155, 202, 255, 0, 200, 208, 192, 20, 206, 202, 199, 14, 229, -2776, 215, 20, 200, 202, 0, 14, 229, 508, 169, 155, 0, 199, 192, 16, 200, 167, 199, 14, 229, 428, 161, 0, 14, 229, -4100, 169, 200, 0, 208, 14, 229, 476, 161, 0, 199, 222, 57, 191, 2, 255, 103, 418};
    }

    /**
     * 101 entries, non-decreasing from 2 to 80 with 19 distinct values. Every eip increment used
     * by the fault paths in execute appears among them. A new array is built on each call.
     */
    public int[] getPositions()
    {
        return new int[]{2, 2, 4, 4, 4, 4, 10, 10, 10, 10, 10, 10, 15, 15, 15, 15, 15, 15, 21, 21, 21, 21, 21, 21, 23, 23, 23, 23, 23, 26, 26, 26, 26, 26, 26, 26, 32, 32, 32, 32, 32, 32, 34, 34, 34, 34, 34, 39, 39, 39, 41, 41, 41, 41, 41, 47, 47, 47, 47, 47, 47, 47, 47, 47, 52, 52, 52, 52, 52, 52, 54, 54, 54, 54, 54, 60, 60, 60, 60, 60, 60, 66, 66, 66, 66, 66, 66, 72, 72, 72, 72, 72, 72, 74, 74, 74, 74, 80, 80, 80, 80};
    }
}
