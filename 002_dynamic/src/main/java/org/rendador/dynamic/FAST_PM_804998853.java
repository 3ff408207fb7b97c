/*
 * Runs one fixed, straight-line run of eleven 32-bit x86 instructions, 28 bytes in all, against
 * the emulated processor state. The execute method reads four dwords through DS at EBX+16, EBX+12,
 * EBX+8 and EBX. It then does two signed divisions, each with a dividend sign-extended by an
 * arithmetic shift right by 31, adds ECX between them, and adds the EBX+8 dword to the second
 * remainder. Last, it compares the dword at EBX with zero and takes a short conditional jump.
 * Results stay in locals until the end; if a ProcessorException occurs, a catch block commits the
 * state of the instructions already done, moves EIP to the faulting instruction and passes the
 * fault to handleProtectedModeException. getMicrocodes and getPositions describe the same
 * instructions as two parallel 59-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;

/**
 * Declares no fields, so every value execute works on comes from the Processor passed in or from
 * the constants written into the code.
 */
public class FAST_PM_804998853 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    /**
     * Returns 11, the value getX86Count reports, on every path: after a normal run and after a
     * fault has been handed to the processor. EAX, EDX, EIP and the flags are the only processor
     * state written; EBX, EBP and ECX are only read.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        org.rendador.emulator.processor.Segment ds=cpu.ds;
        // DS is resolved once here for the EBX+16 load; the later loads resolve it again through
        // the same call on the same ds.
        org.rendador.emulator.processor.Segment seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx=cpu.ebx;
        // Effective offset EBX+16 inside DS; for example EBX=0x1000 gives 0x1010. The catch blocks
        // recompute the offset from the same ebx.
        int addr16=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,ebx),16);
        // All four memory operands are read at the start, inside the first try, so a load fault is
        // caught before any register or flag in cpu has been written.
        int loadedDword16,loadedDword12,loadedDword8,loadedDword0,firstQuotient;

        try
        {
            // Divisor of the first division.
            loadedDword16=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr16);
            // Divisor of the second division; it is loaded now but used only after the first
            // division and the ADD.
            loadedDword12=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds),
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),ebx),12));
            // Added to the second remainder to give the final EDX.
            loadedDword8=ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds),
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),ebx),8));
            // Dword at EBX with no displacement; its only use is the compare against zero before
            // the jump.
            loadedDword0=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds),
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),ebx));
            int ebp;
            // EAX takes EBP, and EDX takes EBP shifted right arithmetically by 31, so EDX:EAX
            // holds EBP sign-extended to 64 bits. For example, EBP=-7 gives EDX=-1 (all bits set),
            // and EBP=7 gives EDX=0. Only the quotient is kept, because the next instruction
            // overwrites EDX. The flags of the shift are never built on this path, because later
            // instructions overwrite them.
            firstQuotient=ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(loadedDword16,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp=cpu.ebp)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
        }
        catch(ProcessorException excep)
        {
            // commit the state reached before the faulting instruction, then raise the fault
            int ebp;
            // Locals assigned in the try are not definitely assigned here, so EAX and EDX are
            // rebuilt from cpu.ebp exactly as the first three instructions would leave them.
            int restoredEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp=cpu.ebp));
            int restoredEdx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // Each flag helper for the shift gets the flag's current value from cpu together with
            // the shifted operand and the count 31. Only the shift's flags are committed, because
            // it was the last flag-writing instruction that completed.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1=ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1=ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1=ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1=ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // The overflow flag helper gets only the previous flag value and the count, not the
            // shifted value.
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1=ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,ebx),16);
            // The committed flags leave the auxiliary carry flag untouched, because the shift
            // helpers supply no value for it.
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edx=restoredEdx;
            cpu.eax=restoredEax;
            // Moves EIP to byte offset 7 inside the block, where the instruction ending at offset
            // 10 in getPositions begins. handleProtectedModeException then sees EIP at that
            // instruction.
            cpu.eip+=7;
            cpu.handleProtectedModeException(excep);
            return 11;
        }

        // These locals are declared outside the try because the code after the catch needs them;
        // the catch returns, so they are always assigned when that code runs.
        int eax_nef_STORE0_EAX_reg0;
        int edx_nef_STORE0_EDX_reg0;
        int secondQuotient;
        try
        {
            eax_nef_STORE0_EAX_reg0=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(firstQuotient),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
            // Sign-extends the new EAX into EDX the same way as before the first division, so the
            // second dividend is the sum sign-extended to 64 bits.
            edx_nef_STORE0_EDX_reg0=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            secondQuotient=ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(loadedDword12,eax_nef_STORE0_EAX_reg0,edx_nef_STORE0_EDX_reg0);
        }
        catch(ProcessorException excep)
        {
            int ebp;
            // Rebuilds EAX by repeating the first division from cpu.ebp and then the ADD with
            // cpu.ecx. The result is the value EAX had after the ADD.
            int restoredEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(loadedDword16,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp=cpu.ebp)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
            // EDX gets the sign extension of that rebuilt EAX, matching the shift that ran before
            // the second division.
            int restoredEdx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(restoredEax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // Each flag helper for the shift gets the matching ADD flag as its previous value,
            // because the ADD ran just before the shift. The carry flag helper for the ADD is
            // given ECX and the EAX value from before the add.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1=ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(loadedDword16,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(restoredEax)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1=ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(loadedDword16,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(restoredEax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // Auxiliary carry comes from the ADD alone, since no shift helper is applied on top of
            // it.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(loadedDword16,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(loadedDword16,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1=ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(loadedDword16,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(restoredEax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1=ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(loadedDword16,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(restoredEax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // Overflow comes from the ADD's overflow result, passed through the shift's overflow
            // helper with the count 31.
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1=ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(loadedDword16,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(loadedDword16,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),ebx),12);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edx=restoredEdx;
            cpu.eax=restoredEax;
            // Moves EIP to byte offset 17, where the second division begins (its micro-ops end at
            // offset 20 in getPositions).
            cpu.eip+=17;
            cpu.handleProtectedModeException(excep);
            return 11;
        }

        // Final EDX is the remainder of the second division plus the EBX+8 dword. This ADD's flags
        // are not computed, because the compare that follows overwrites OF, SF, ZF, AF, PF and CF.
        int finalEdx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(loadedDword12,
                eax_nef_STORE0_EAX_reg0,edx_nef_STORE0_EDX_reg0)),loadedDword8));
        // The code segment is passed to the jump helper along with the target.
        org.rendador.emulator.processor.Segment cs=cpu.cs;
        // Fall-through EIP, the current EIP plus the whole block length of 28.
        int eip_nef_EIP_UPDATE_eip_x86length=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,28);
        // Signed 8-bit jump displacement, measured from the end of the block.
        int reg0_nef_LOAD0_IB_immediate=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        int reg1_nef_LOAD1_ID_immediate=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // The compare is a subtraction of 0 from the EBX dword. The difference is used only to
        // derive flags and is never stored in a register.
        int reg0_nef_SUB_reg0_reg1=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedDword0,reg1_nef_LOAD1_ID_immediate);
        // The zero flag is computed before the jump because the jump needs it; the other compare
        // flags are built only once the jump has not thrown.
        boolean zflag_nef_SUB_O32_FLAGS_reg0=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        try
        {
            // If the zero flag is set, meaning the EBX dword was 0, the helper gives fall-through
            // plus 4; otherwise it gives fall-through. For example, with EIP=0x100 the result is
            // 0x11C if the jump is not taken and 0x120 if it is taken.
            eip_nef_JZ_O8_cs_eip_reg0_zflag=ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,eip_nef_EIP_UPDATE_eip_x86length,reg0_nef_LOAD0_IB_immediate,zflag_nef_SUB_O32_FLAGS_reg0);
        }
        catch(ProcessorException excep)
        {
            // When the jump faults, every earlier instruction has finished. EAX therefore gets the
            // second quotient, recomputed through the division helper, and EDX gets the adjusted
            // remainder.
            int restoredEax=ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(loadedDword12,eax_nef_STORE0_EAX_reg0,edx_nef_STORE0_EDX_reg0);
            int restoredEdx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(loadedDword12,
                    eax_nef_STORE0_EAX_reg0,edx_nef_STORE0_EDX_reg0)),loadedDword8));
            // The subtraction's original operand goes into a separate value, which the carry,
            // auxiliary carry and overflow helpers need along with the difference.
            int reg2_nef_SUB_reg0=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedDword0);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,reg1_nef_LOAD1_ID_immediate,reg2_nef_SUB_reg0);
            boolean sflag_nef_SUB_O32_FLAGS_reg0=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,reg1_nef_LOAD1_ID_immediate,reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Unlike the earlier catch blocks, this one commits all six arithmetic flags, because
            // the compare sets all of them.
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edx=restoredEdx;
            cpu.eax=restoredEax;
            // Moves EIP to byte offset 26, the start of the jump, which is the last instruction in
            // getPositions (ends at 28).
            cpu.eip+=26;
            cpu.handleProtectedModeException(excep);
            return 11;
        }

        // These are the same flag derivations as in the catch above; they are computed only after
        // the jump helper returns without an exception.
        int reg2_nef_SUB_reg0=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedDword0);
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,reg1_nef_LOAD1_ID_immediate,reg2_nef_SUB_reg0);
        boolean sflag_nef_SUB_O32_FLAGS_reg0=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,reg1_nef_LOAD1_ID_immediate,reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All six flags come from the compare, since it is the last flag-writing instruction in
        // the block.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // EIP, EDX and EAX are written last, all from locals. Every helper call that can throw
        // comes before the first write to cpu on this path.
        cpu.eip=eip_nef_JZ_O8_cs_eip_reg0_zflag;
        cpu.edx=finalEdx;
        cpu.eax=secondQuotient;
        return 11;
    }

    public int getX86Length(){ return 28; }
    /**
     * 11 equals the value execute returns and the number of distinct offsets in getPositions.
     */
    public int getX86Count(){ return 11; }
    /**
     * Builds a new 59-entry array on every call. Entry i belongs to the instruction whose end
     * offset is at index i of getPositions, so the two arrays must keep the same length and order.
     */
    public int[] getMicrocodes()
    {
        // Both arrays have 59 entries; changing the count here means changing it in getPositions
        // too.
        int UOP_entries[]=new int[59];

        UOP_entries[0]=241;
        UOP_entries[1]=209;
        UOP_entries[2]=241;
        UOP_entries[3]=155;
        UOP_entries[4]=220;
        UOP_entries[5]=26;
        UOP_entries[6]=31;
        UOP_entries[7]=360;
        UOP_entries[8]=209;
        UOP_entries[9]=646;
        UOP_entries[10]=14;
        UOP_entries[11]=310;
        UOP_entries[12]=3;
        UOP_entries[13]=16;
        UOP_entries[14]=169;
        UOP_entries[15]=358;
        UOP_entries[16]=0;
        UOP_entries[17]=152;
        UOP_entries[18]=219;
        UOP_entries[19]=20;
        UOP_entries[20]=155;
        UOP_entries[21]=202;
        UOP_entries[22]=152;
        UOP_entries[23]=209;
        UOP_entries[24]=220;
        UOP_entries[25]=26;
        UOP_entries[26]=31;
        UOP_entries[27]=360;
        UOP_entries[28]=209;
        UOP_entries[29]=646;
        UOP_entries[30]=14;
        UOP_entries[31]=310;
        UOP_entries[32]=3;
        UOP_entries[33]=12;
        UOP_entries[34]=169;
        UOP_entries[35]=358;
        UOP_entries[36]=0;
        UOP_entries[37]=220;
        UOP_entries[38]=14;
        UOP_entries[39]=310;
        UOP_entries[40]=3;
        UOP_entries[41]=8;
        UOP_entries[42]=215;
        UOP_entries[43]=20;
        UOP_entries[44]=209;
        UOP_entries[45]=202;
        UOP_entries[46]=0;
        UOP_entries[47]=14;
        UOP_entries[48]=310;
        UOP_entries[49]=169;
        UOP_entries[50]=168;
        UOP_entries[51]=0;
        UOP_entries[52]=16;
        UOP_entries[53]=167;
        UOP_entries[54]=0;
        UOP_entries[55]=2;
        UOP_entries[56]=8;
        UOP_entries[57]=4;
        UOP_entries[58]=45;

        return UOP_entries;
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset just past the instruction that the micro-op at the same
        // index in getMicrocodes belongs to. Entries with equal values belong to one instruction,
        // and the values rise from 2 to 28.
        int uop_position[]=new int[59];

        uop_position[0]=2;
        uop_position[1]=2;
        uop_position[2]=4;
        uop_position[3]=4;
        uop_position[4]=7;
        uop_position[5]=7;
        uop_position[6]=7;
        uop_position[7]=7;
        uop_position[8]=7;
        uop_position[9]=7;
        // Entries 10 to 16 share offset 10. They make up the first division, which spans bytes 7
        // to 10; that is why the first catch block moves EIP to offset 7.
        uop_position[10]=10;
        uop_position[11]=10;
        uop_position[12]=10;
        uop_position[13]=10;
        uop_position[14]=10;
        uop_position[15]=10;
        uop_position[16]=10;
        uop_position[17]=12;
        uop_position[18]=12;
        uop_position[19]=12;
        uop_position[20]=12;
        uop_position[21]=12;
        uop_position[22]=14;
        uop_position[23]=14;
        uop_position[24]=17;
        uop_position[25]=17;
        uop_position[26]=17;
        uop_position[27]=17;
        uop_position[28]=17;
        uop_position[29]=17;
        // Entries 30 to 36 share offset 20. They make up the second division, which spans bytes 17
        // to 20 and matches the EIP advance of 17 in the second catch block.
        uop_position[30]=20;
        uop_position[31]=20;
        uop_position[32]=20;
        uop_position[33]=20;
        uop_position[34]=20;
        uop_position[35]=20;
        uop_position[36]=20;
        uop_position[37]=23;
        uop_position[38]=23;
        uop_position[39]=23;
        uop_position[40]=23;
        uop_position[41]=23;
        uop_position[42]=23;
        uop_position[43]=23;
        uop_position[44]=23;
        uop_position[45]=23;
        uop_position[46]=23;
        // Entries 47 to 54 share offset 26. They make up the compare with zero, which spans bytes
        // 23 to 26; the jump starts at offset 26, where the last catch block moves EIP.
        uop_position[47]=26;
        uop_position[48]=26;
        uop_position[49]=26;
        uop_position[50]=26;
        uop_position[51]=26;
        uop_position[52]=26;
        uop_position[53]=26;
        uop_position[54]=26;
        // The final four entries belong to the jump, which spans bytes 26 to 28 and ends the block
        // at its full length.
        uop_position[55]=28;
        uop_position[56]=28;
        uop_position[57]=28;
        uop_position[58]=28;

        return uop_position;
    }

}
