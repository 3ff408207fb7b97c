/*
 * Runs one precompiled run of 13 guest instructions against a protected-mode Processor, reading
 * registers into locals, chaining static micro-operation helpers, and writing the results back
 * only when it leaves. Each helper that can raise a ProcessorException sits in its own try block.
 * Its catch rebuilds the register and flag values of the instructions already finished, stores
 * them, moves eip to where the faulting instruction starts and hands the exception to the
 * processor. The microcode and position tables describe the same run, index by index, for display
 * and inspection.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so all the state execute uses comes from the Processor argument and its own
 * locals. The lengths and counts it reports must agree with the offsets execute applies to eip.
 */
public class FAST_PM__865726893 extends ProtectedModeTemplateBlock
{
    /**
     * Nothing to set up, because every value the block needs is read from the processor at run
     * time.
     */
    public FAST_PM__865726893()
    {}

    /**
     * Works on local copies of eax, ebx, edi and esp and writes them to cpu only at an exit point,
     * so a fault never leaves a half-updated register file. There are seven exits: six catch
     * blocks, each for one step that can throw, and the normal end. Each sets exactly the
     * registers and flags that earlier steps changed. If you add or move a step, update every
     * catch below it to match, or a fault will report stale or future state.
     */
    public int execute(Processor cpu)
    {
        // Returned on every path, faulting or not, and equal to getX86Count(). The caller
        // therefore always gets the same instruction count back from this block.
        int procCount = 13;
        // The stack segment is read once and reused by the first write and by every later esp
        // recomputation, including the ones in the catch blocks.
        Segment seg_0 = cpu.ss;
        int eax = cpu.eax;
        int reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // esp is captured before the first write, and the same starting value feeds each later esp
        // helper call. That is why each catch block can rebuild newEsp from it without depending
        // on earlier locals.
        int esp = cpu.esp;
        // This is the first step that can throw. No register has been changed yet, so the catch
        // commits nothing.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg_0, reg0_0, esp);
        } catch (ProcessorException pe0) {
            // An offset of 0 leaves eip at the block's first instruction, because nothing before
            // it has completed.
            cpu.eip = (cpu.eip + 0);
            cpu.handleProtectedModeException(pe0); return procCount;
        }
        Segment ds = cpu.ds;
        // The data segment is passed through a helper before each memory access, so each access
        // gets its own segment value even though every one starts from the same ds.
        Segment seg_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        // Read from the inside out: dx goes into the low part of ebx, and the result is kept in
        // the local ebx because all later steps and exits need it. ebx is then copied to edi and
        // shifted right by the immediate 13. The scaled-edi helper then combines that with an
        // address that starts at 0 and has the immediate 1890416 added. The shifted edi is used
        // only for this address; it is not kept, and the catch blocks rebuild it when they need
        // it.
        int addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_1;
        // A fault in this dword read means the stack write and the register work feeding the
        // address are finished, so the catch must commit them.
        try {
            reg0_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_1, addr0_1);
        } catch (ProcessorException pe1) {
            // Rebuilds the state from before the read: the pushed esp, the shifted edi and the
            // five shift flags. Each flag helper receives the old flag from cpu, plus the shifted
            // value or the value before shifting, plus the shift count.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_0, esp);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean c0 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean p0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean z0 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean s0 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean o0 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // The flags are set one by one before the registers. All five come from the shift, so
            // their order among themselves does not affect the result.
            cpu.setOverflowFlag(o0);
            cpu.setSignFlag(s0);
            cpu.setZeroFlag(z0);
            cpu.setParityFlag(p0);
            cpu.setCarryFlag(c0);
            cpu.edi = newEdi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            // 9 is one of the values in getPositions(). It moves eip past the instructions
            // completed so far, so the exception is raised at the instruction that faulted.
            cpu.eip = (cpu.eip + 9);
            // Returns right after the handler and skips every later step. A fault inside this
            // block never runs any instruction that comes after the faulting one.
            cpu.handleProtectedModeException(pe1); return procCount;
        }
        Segment seg_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The next address is built from a reset base. edi is set from the dword just loaded and
        // then added to ebx, so this byte access depends on the earlier read succeeding.
        int addr0_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_1)), ebx);
        int reg0_2;
        try {
            // A byte load through the same data segment. If it faults, edi must hold the loaded
            // dword (reg0_1), not the shifted ebx.
            reg0_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg_2, addr0_2);
        } catch (ProcessorException pe2) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_0, esp);
            // Here edi is the value loaded from memory, which differs from the first catch. The
            // flags, however, are still the ones from shifting ebx.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_1);
            boolean c0 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean p0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean z0 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean s0 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean o0 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_1)), ebx);
            cpu.setOverflowFlag(o0);
            cpu.setSignFlag(s0);
            cpu.setZeroFlag(z0);
            cpu.setParityFlag(p0);
            cpu.setCarryFlag(c0);
            cpu.edi = newEdi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            // 16 is the next value in getPositions(), after the 9 used above. Each catch further
            // down uses a larger offset, in the order of its step.
            cpu.eip = (cpu.eip + 16);
            cpu.handleProtectedModeException(pe2); return procCount;
        }
        Segment seg_3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // A second scaled-edi address with the same shift of ebx by 13 but a different immediate,
        // 1890448, and it starts from a reset base rather than 0.
        int addr0_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_3;
        // If this dword read faults, the byte loaded before it has already gone into al and been
        // combined with -2. The catch must therefore commit eax as well.
        try {
            reg0_3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_3, addr0_3);
        } catch (ProcessorException pe3) {
            int alEax;
            // First stores the loaded byte into al of the original eax, keeping the intermediate
            // in alEax. Then it stores al combined with the immediate -2 into al. The later flag
            // helpers need alEax to recompute the flags of that combination.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(alEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0_2), ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_0, esp);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The carry and overflow bases now come from the byte-size flag helpers instead of
            // from cpu, because the step on al comes before the shift here and replaces the flags
            // cpu held.
            boolean c0 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, zero and sign each take the flag computed from the al result as the base
            // that the shift helper then receives.
            boolean p0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean z0 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean s0 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean o0 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(o0);
            cpu.setSignFlag(s0);
            cpu.setZeroFlag(z0);
            cpu.setParityFlag(p0);
            cpu.setCarryFlag(c0);
            cpu.edi = newEdi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            cpu.eax = newEax;
            // 26 matches positions 33 to 38. The step that faults here is counted after the step
            // on al, so eax is committed too.
            cpu.eip = (cpu.eip + 26);
            cpu.handleProtectedModeException(pe3); return procCount;
        }
        Segment seg_4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        // The edi local is set here to the second loaded dword. It is the edi value committed at
        // every exit from now on, including the normal end.
        int addr0_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_3)), ebx);
        int alEax;
        int newEax;
        // Repeats the al update from the catch above, this time for real. newEax keeps the full
        // register for the commit, and reg0_4 keeps just its al part as the byte to store.
        int reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(alEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0_2), ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))));
        try {
            // Stores the updated al at edi plus ebx. This is the only memory write after the first
            // one, and a fault here still commits newEax.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg_4, addr0_4, reg0_4);
        } catch (ProcessorException pe4) {
            // From here on edi is no longer rebuilt from the shift, because the committed value is
            // now the loaded dword held in the edi local.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_0, esp);
            boolean c0 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean p0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean z0 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean s0 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean o0 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), ebx);
            cpu.setOverflowFlag(o0);
            cpu.setSignFlag(s0);
            cpu.setZeroFlag(z0);
            cpu.setParityFlag(p0);
            cpu.setCarryFlag(c0);
            cpu.edi = edi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            cpu.eax = newEax;
            // 33 matches positions 39 to 45 in getPositions().
            cpu.eip = (cpu.eip + 33);
            cpu.handleProtectedModeException(pe4); return procCount;
        }
        Segment seg_5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // A fixed address built from a reset base plus the immediate 1889858, with no register
        // part, so it does not depend on any earlier load.
        int addr0_5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
        int reg0_5;
        try {
            // The byte read here is tested below. A fault here leaves the same registers to commit
            // as the store above, but eip moves to 36.
            reg0_5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg_5, addr0_5);
        } catch (ProcessorException pe5) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_0, esp);
            boolean c0 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean p0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean z0 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean s0 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean o0 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
            cpu.setOverflowFlag(o0);
            cpu.setSignFlag(s0);
            cpu.setZeroFlag(z0);
            cpu.setParityFlag(p0);
            cpu.setCarryFlag(c0);
            cpu.edi = edi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            cpu.eax = newEax;
            // 36 matches positions 46 to 51.
            cpu.eip = (cpu.eip + 36);
            cpu.handleProtectedModeException(pe5); return procCount;
        }
        // Recomputed from the original esp and stored only at the normal end. The catch blocks
        // each compute their own copy.
        int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_0, esp);
        Segment seg_6 = cpu.cs;
        // The eip after the fall-through is the block start plus 45, the same as getX86Length().
        // The conditional helper below may replace it.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 45);
        // The immediate 29 goes to the conditional helper along with cs and the advanced eip. It
        // is an input that helper uses to work out the target.
        int reg0_6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int masked;
        // masked is the loaded byte combined with 1, and zflag is computed from it. Both the
        // branch decision and the committed flags come from this one value, so the two always
        // agree.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_5, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        try {
            // Can throw because the new eip is checked against cs. If it throws, the fall-through
            // eip computed above is dropped.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg_6, eip, reg0_6, zflag);
        } catch (ProcessorException pe6) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_0, esp);
            // By the time the branch faults, the step on the byte has fully run, so the flags come
            // from masked and not from the shift.
            boolean c0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean p0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean s0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean o0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(o0);
            cpu.setSignFlag(s0);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(p0);
            cpu.setCarryFlag(c0);
            cpu.edi = edi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            cpu.eax = newEax;
            // 43 matches positions 52 to 60, just before the final step at 45.
            cpu.eip = (cpu.eip + 43);
            cpu.handleProtectedModeException(pe6); return procCount;
        }
        // Normal exit. The flags come from the byte-and-1 step, the last one to set flags, so the
        // shift and al flags computed along the way are never stored on this path.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is either the fall-through value or the one the conditional helper returned, and it
        // is the only write that differs from the catch blocks' eip-plus-offset form.
        cpu.eip = eip;
        cpu.edi = edi;
        // Only the first write's esp result is stored, because no other step in this block changes
        // esp.
        cpu.esp = pushedEsp;
        cpu.ebx = ebx;
        cpu.eax = newEax;
        // Same count as every fault path, because procCount is never changed.
        return procCount;
    }

    /**
     * The byte length of the guest code covered. It equals the 45 added to eip in execute and the
     * last value in getPositions().
     */
    public int getX86Length()
    { return 45; }

    /**
     * Equals procCount, and also the number of distinct values in getPositions(): 1, 4, 6, 9, 16,
     * 19, 21, 23, 26, 33, 36, 43 and 45, which is 13.
     */
    public int getX86Count()
    { return 13; }

    /**
     * Builds a new array on every call, so a caller may change the result without affecting other
     * callers or this block.
     */
    public int[] getMicrocodes()
    {
        // 65 entries, the same length as getPositions(). Index i in both arrays describes the same
        // micro-operation. Some entries, such as 1890416 at index 14, are the immediates that
        // execute also passes to the address helpers.
        int[] codes = new int[65];
        codes[0] = 152;
        codes[1] = 514;
        codes[2] = 38;
        codes[3] = 15;
        codes[4] = 199;
        codes[5] = 206;
        codes[6] = 208;
        codes[7] = 26;
        codes[8] = 13;
        codes[9] = 96;
        codes[10] = 206;
        codes[11] = 210;
        codes[12] = 14;
        codes[13] = 229;
        codes[14] = 1890416;
        codes[15] = 334;
        codes[16] = 169;
        codes[17] = 206;
        codes[18] = 0;
        codes[19] = 14;
        codes[20] = 314;
        codes[21] = 310;
        codes[22] = 22;
        codes[23] = 24;
        codes[24] = 0;
        codes[25] = 34;
        codes[26] = 26;
        codes[27] = -2;
        codes[28] = 57;
        codes[29] = 24;
        codes[30] = 39;
        codes[31] = 199;
        codes[32] = 206;
        codes[33] = 208;
        codes[34] = 26;
        codes[35] = 13;
        codes[36] = 96;
        codes[37] = 206;
        codes[38] = 210;
        codes[39] = 14;
        codes[40] = 229;
        codes[41] = 1890448;
        codes[42] = 334;
        codes[43] = 169;
        codes[44] = 206;
        codes[45] = 0;
        codes[46] = 34;
        codes[47] = 14;
        codes[48] = 314;
        codes[49] = 310;
        codes[50] = 66;
        codes[51] = 0;
        codes[52] = 14;
        codes[53] = 229;
        codes[54] = 1889858;
        codes[55] = 22;
        codes[56] = 26;
        codes[57] = 1;
        codes[58] = 57;
        codes[59] = 39;
        codes[60] = 0;
        codes[61] = 2;
        codes[62] = 8;
        codes[63] = 29;
        codes[64] = 45;
        return codes;
    }

    /**
     * Gives, for each microcode index, the byte offset in the guest code where it ends. The catch
     * blocks in execute use the same offsets to position eip.
     */
    public int[] getPositions()
    {
        // The values never decrease, from 1 at index 0 to 45 at index 64. A group of equal values,
        // such as the nine 43s at indices 52 to 60, means several micro-operations belong to one
        // guest instruction.
        int[] positions = new int[65];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 16;
        positions[13] = 16;
        positions[14] = 16;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 19;
        positions[20] = 19;
        positions[21] = 19;
        positions[22] = 19;
        positions[23] = 19;
        positions[24] = 19;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 21;
        positions[28] = 21;
        positions[29] = 21;
        positions[30] = 21;
        positions[31] = 23;
        positions[32] = 23;
        positions[33] = 26;
        positions[34] = 26;
        positions[35] = 26;
        positions[36] = 26;
        positions[37] = 26;
        positions[38] = 26;
        positions[39] = 33;
        positions[40] = 33;
        positions[41] = 33;
        positions[42] = 33;
        positions[43] = 33;
        positions[44] = 33;
        positions[45] = 33;
        positions[46] = 36;
        positions[47] = 36;
        positions[48] = 36;
        positions[49] = 36;
        positions[50] = 36;
        positions[51] = 36;
        positions[52] = 43;
        positions[53] = 43;
        positions[54] = 43;
        positions[55] = 43;
        positions[56] = 43;
        positions[57] = 43;
        positions[58] = 43;
        positions[59] = 43;
        positions[60] = 43;
        // The last four entries equal getX86Length(), so every instruction, including the final
        // conditional one, is covered.
        positions[61] = 45;
        positions[62] = 45;
        positions[63] = 45;
        positions[64] = 45;
        return positions;
    }

    /**
     * Lists the block's toString() followed by one microcode per line. Positions are not shown, so
     * lining up with getPositions() is left to the reader.
     */
    public String getDisplayString()
    {
        StringBuilder output = new StringBuilder();
        // The newline after the header keeps the first entry, for example "0: 152", on a line of
        // its own.
        output.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // Calls getMicrocodes() once and loops over that copy, so each line shows its index
        // followed by the value stored there.
        for (int i = 0; i < microcodes.length; i++)
            output.append(i).append(": ").append(microcodes[i]).append('\n');
        return output.toString();
    }
}
