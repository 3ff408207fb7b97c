/*
 * Runs one fixed 57-byte, 25-instruction stretch of guest code against a protected-mode Processor.
 * The code pushes EBX, ECX, EDX, ESI, EDI and EBP, chains several DS-relative dword loads, squares
 * two loaded values with a signed multiply shifted right 16 bits, adds them, shifts the sum right
 * by 2, stores to ECX+28, and compares EDX with 1048576 to drive a jump-if-not-greater. execute
 * keeps every intermediate register and flag in Java locals and writes them to cpu only at the
 * end, or inside the catch of whichever memory access or jump throws. Each catch rebuilds the
 * guest state as it stood just before the faulting instruction, moves eip to that instruction, and
 * passes the exception on. The remaining accessors describe the same span by byte length,
 * instruction count and a per-microcode table of instruction end offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

/**
 * Has no fields: all guest state lives in the Processor passed to execute, so one instance can run
 * the block any number of times.
 */
public class FAST_PM__1118595807 extends ProtectedModeTemplateBlock {

    /**
     * Returns 25 on every path, both after a normal finish and after handing a fault to the
     * processor.
     */
    public int execute(Processor cpu) {
        // The initial 0 is never returned: the next step replaces it before any guest work.
        int ucIndex = 0;
        {
            // 25 is set before the first memory access, so even a fault in the very first push
            // returns 25, the same value getX86Count reports.
            ucIndex = 25;
            org.rendador.emulator.processor.Segment ss;
            // The stack segment is read once and reused by all six pushes; nothing in this block
            // assigns cpu.ss, so the cached reference stays current.
            ss = cpu.ss;
            int r0;
            // Pushed value for the first instruction; every register read in this method goes
            // through a helper that takes the raw field and returns the working value.
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
            try {
                // The first push writes relative to cpu.esp as it stands on entry; cpu.esp itself
                // is left alone until a commit, so a failing write leaves the stack pointer
                // untouched.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, r0, cpu.esp);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                // A fault in the first instruction commits nothing, so eip stays on the block's
                // first byte and the guest re-executes the push after the handler.
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);
                {
                    // Returning right after the handler keeps any later step from running on
                    // half-committed state.
                    return ucIndex;
                }
            }
            int r2;
            // The second push reads ECX from cpu, which is safe because nothing before this point
            // has written cpu.ecx.
            r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            int espNew1;
            // espNew1 is the stack pointer after the first push; the second write targets it, and
            // each later espNew value is derived from the one before, forming a chain through
            // espNew5.
            espNew1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, cpu.esp);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, r2, espNew1);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                // The first push finished, so only its stack pointer is committed; the value it
                // wrote to memory is already in place.
                cpu.esp = espNew1;
                // Each push is one byte long (getPositions starts 1,1,2,2,...), so after k
                // completed pushes eip advances by k.
                cpu.eip += 1;
                cpu.handleProtectedModeException(e);
                {
                    return ucIndex;
                }
            }
            int r4;
            r4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            int espNew2;
            espNew2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espNew1);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, r4, espNew2);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                // Same pattern as the catch above, one push further: esp after two pushes, eip
                // moved to byte 2.
                cpu.esp = espNew2;
                cpu.eip += 2;
                cpu.handleProtectedModeException(e);
                {
                    return ucIndex;
                }
            }
            int r6;
            r6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
            int espNew3;
            espNew3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espNew2);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, r6, espNew3);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                cpu.esp = espNew3;
                cpu.eip += 3;
                cpu.handleProtectedModeException(e);
                {
                    return ucIndex;
                }
            }
            int r8;
            r8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            int espNew4;
            espNew4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espNew3);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, r8, espNew4);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                cpu.esp = espNew4;
                cpu.eip += 4;
                cpu.handleProtectedModeException(e);
                {
                    return ucIndex;
                }
            }
            int r10;
            r10 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            int espNew5;
            espNew5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espNew4);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, r10, espNew5);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                // A fault in the sixth push commits the five completed pushes: esp after five
                // pushes and eip at byte 5.
                cpu.esp = espNew5;
                cpu.eip += 5;
                cpu.handleProtectedModeException(e);
                {
                    return ucIndex;
                }
            }
            int r12;
            int r14;
            int r17;
            int r92;
            org.rendador.emulator.processor.Segment seg18;
            // Every load and store in this block goes through DS, which is re-read from cpu before
            // each access.
            seg18 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            int addr19;
            // The first load's address is EAX with a zero base. The instruction before it in guest
            // order copies EAX into ECX, but that copy is not computed here; it is only
            // materialized where a later step needs it.
            addr19 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
            try {
                // r12 is the value loaded from DS:EAX and becomes the new EBX for the next
                // address.
                r12 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg18, addr19);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                // The fault is in the instruction starting at byte 8, so the preceding copy of EAX
                // into ECX, which occupies bytes 6 to 8, must be committed before the handler
                // runs.
                int r20;
                r20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
                int r21;
                r21 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(r20);
                int espNew7;
                // espNew7 applies the sixth push's stack step to espNew5, giving the stack pointer
                // after all six pushes; espNew9, 11, 14, 16, 18, 20 and 21 repeat the same
                // expression for the same reason.
                espNew7 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espNew5);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
                cpu.esp = espNew7;
                cpu.ecx = r21;
                // Eight bytes are done: six one-byte pushes and the two-byte register copy.
                cpu.eip += 8;
                cpu.handleProtectedModeException(e);
                {
                    return ucIndex;
                }
            }
            org.rendador.emulator.processor.Segment seg23;
            seg23 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            int addr24;
            // The address is the freshly loaded EBX plus displacement 72; for example r12 = 0x1000
            // gives 0x1048.
            addr24 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r12)), 72);
            try {
                // r14 replaces EBX. The normal path keeps it only in this local, and later catches
                // commit it.
                r14 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg23, addr24);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                int r25;
                r25 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
                int r26;
                r26 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(r25);
                int r27;
                // EBX is committed as r12, the value from the first load, because this faulting
                // load has not yet replaced it.
                r27 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r12);
                int espNew9;
                espNew9 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espNew5);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r12)), 72);
                cpu.esp = espNew9;
                cpu.ebx = r27;
                cpu.ecx = r26;
                // Ten bytes are done: the pushes, the copy, and the two-byte first load.
                cpu.eip += 10;
                cpu.handleProtectedModeException(e);
                {
                    return ucIndex;
                }
            }
            org.rendador.emulator.processor.Segment seg30;
            seg30 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            int r29;
            int addr31;
            // ECX is rebuilt from EAX here, and r29 holds that copy for every later commit and for
            // both ECX+28 stores. The address is ECX with no displacement.
            addr31 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), r29 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
            try {
                // In guest order this load is the instruction at byte 21. Three arithmetic
                // instructions (bytes 13 to 21) come before it, but the normal path never computes
                // their results separately, because later instructions overwrite them. Only this
                // catch and the next one rebuild them.
                r17 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg30, addr31);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                int r91;
                // Rebuild of the skipped arithmetic: EBX holds r14, EAX is set from EBX, and a
                // signed one-operand multiply yields EDX:EAX = r14 * r14.
                r91 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r14);
                int r32;
                r32 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r91);
                int r33;
                r33 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r91));
                int r34;
                r34 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx, r32, r33);
                int r35;
                // EAX becomes EDX:EAX shifted right 16 bits. Example: r14 = 0x00020000 gives
                // product 0x4_00000000, so EDX = 4 and EAX = 0. The shift then gives EAX = (0 >>>
                // 16) | (4 << 16) = 0x00040000.
                r35 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r32, r33)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r34), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16));
                int r36;
                r36 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r35);
                int espNew11;
                espNew11 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espNew5);
                boolean cf37;
                // Carry and overflow from the multiply are passed to the shift-flag helper as the
                // prior values, so the shift decides whether they are kept or replaced.
                cf37 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(r32, r33), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r32, r33))), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
                boolean pf38;
                // Parity, zero and sign start from the values currently in cpu, because the
                // multiply supplies none of its own here; the shift result then decides them.
                pf38 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r32, r33)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r34), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
                boolean zf39;
                zf39 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r32, r33)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r34), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
                boolean sf40;
                sf40 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r32, r33)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r34), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
                boolean of41;
                of41 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(r32, r33), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r32, r33))), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), r29);
                // Auxiliary carry is not among the flags set here, so it keeps whatever value cpu
                // already holds.
                cpu.setOverflowFlag(of41);
                cpu.setSignFlag(sf40);
                cpu.setZeroFlag(zf39);
                cpu.setParityFlag(pf38);
                cpu.setCarryFlag(cf37);
                cpu.esp = espNew11;
                cpu.ebx = r91;
                cpu.edx = r34;
                cpu.ecx = r29;
                cpu.eax = r36;
                // Twenty-one bytes are done, which covers the move, multiply and shift that end at
                // bytes 15, 17 and 21.
                cpu.eip += 21;
                cpu.handleProtectedModeException(e);
                {
                    return ucIndex;
                }
            }
            org.rendador.emulator.processor.Segment seg43;
            seg43 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            int addr44;
            // The address is r17, the value loaded from [ECX], plus displacement 76.
            addr44 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r17)), 76);
            try {
                // r92 becomes the final EBX; it feeds the second square below.
                r92 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg43, addr44);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                int r45;
                // Same reconstruction as the previous catch: the square of r14 shifted right 16
                // goes to EAX, and its high half goes to EDX.
                r45 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r14));
                int r46;
                r46 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r14)));
                int r47;
                r47 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx, r45, r46);
                int r48;
                r48 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r45, r46)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r47), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16));
                int r49;
                r49 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r48);
                int r50;
                // EBX is committed as r17, the value from the load at byte 21, because this
                // faulting load at byte 23 has not yet replaced it.
                r50 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r17);
                int espNew14;
                espNew14 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espNew5);
                boolean cf51;
                cf51 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(r45, r46), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r45, r46))), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
                boolean pf52;
                pf52 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r45, r46)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r47), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
                boolean zf53;
                zf53 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r45, r46)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r47), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
                boolean sf54;
                sf54 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r45, r46)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r47), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
                boolean of55;
                of55 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(r45, r46), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r45, r46))), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r17)), 76);
                cpu.setOverflowFlag(of55);
                cpu.setSignFlag(sf54);
                cpu.setZeroFlag(zf53);
                cpu.setParityFlag(pf52);
                cpu.setCarryFlag(cf51);
                cpu.esp = espNew14;
                cpu.ebx = r50;
                cpu.edx = r47;
                cpu.ecx = r29;
                cpu.eax = r49;
                // Twenty-three bytes are done, up to the start of the load that uses displacement
                // 76.
                cpu.eip += 23;
                cpu.handleProtectedModeException(e);
                {
                    return ucIndex;
                }
            }
            org.rendador.emulator.processor.Segment seg57;
            seg57 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            int addr58;
            // ECX+28 is the target of both stores that follow; the same address is computed again
            // for the second store.
            addr58 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), r29), 28);
            int r95;
            // r59, r60 and r61 rebuild the first square (r14 * r14) on the normal path; its
            // shifted low result goes into ESI below.
            r95 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r14);
            int r59;
            r59 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r95);
            int r60;
            r60 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r95));
            int r61;
            // r61 is the high half of the first product. The second multiply receives it as the
            // prior EDX.
            r61 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx, r59, r60);
            int r62;
            // r62 is r92 as EBX; r63 and r64 are its copies as multiplier and EAX for the second
            // signed square.
            r62 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r92);
            int r63;
            r63 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r62);
            int r64;
            r64 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r62));
            int r65;
            // r65 is the second square shifted right 16, left in EAX. Its high half is recomputed
            // inline rather than saved.
            r65 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r63, r64)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(r61, r63, r64)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            int r66;
            // ESI receives the first shifted square and is then increased by r65. Example: r14 =
            // 0x00020000 and r92 = 0x00030000 give 0x40000 + 0x90000 = 0xD0000. The 32-bit add
            // wraps on overflow, and the flags below record it.
            r66 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65)));
            int r96;
            // r96 is the value stored at ECX+28 first: the sum before the shift.
            r96 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(r66);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg57, addr58, r96);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                int r67;
                // The fault is in the store at byte 40, so the two-byte copy of ESI into EDX that
                // ends there is committed.
                r67 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(r66));
                int espNew16;
                espNew16 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espNew5);
                boolean cf68;
                // The add's flags are computed only on this fault path and in the next catch; the
                // normal path never needs them, because the compare at the end replaces all six.
                cf68 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))))));
                boolean pf69;
                pf69 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65)));
                boolean af70;
                af70 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))))));
                boolean zf71;
                zf71 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65)));
                boolean sf72;
                sf72 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65)));
                boolean of73;
                of73 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))))));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), r29), 28);
                cpu.setOverflowFlag(of73);
                cpu.setSignFlag(sf72);
                cpu.setZeroFlag(zf71);
                // The add defines auxiliary carry, so from this point the catches also commit AF,
                // unlike the multiply-based catches above.
                cpu.setAuxiliaryCarryFlag(af70);
                cpu.setParityFlag(pf69);
                cpu.setCarryFlag(cf68);
                cpu.esi = r66;
                cpu.esp = espNew16;
                cpu.ebx = r62;
                cpu.edx = r67;
                cpu.ecx = r29;
                cpu.eax = r65;
                // Forty bytes are done: everything up to and including the copy of ESI into EDX.
                cpu.eip += 40;
                cpu.handleProtectedModeException(e);
                {
                    return ucIndex;
                }
            }
            org.rendador.emulator.processor.Segment seg75;
            seg75 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            int addr76;
            addr76 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), r29), 28);
            int r77;
            // EDX becomes ESI shifted arithmetically right by 2, so the sign is kept. Example:
            // 0xD0000 gives 0x34000, and 0xFFFFFFF8 (-8) gives 0xFFFFFFFE (-2).
            r77 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(r66))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            int r97;
            r97 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r77);
            try {
                // The second store overwrites the first at the same ECX+28 address with the
                // shifted value r77.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg75, addr76, r97);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                int espNew18;
                espNew18 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espNew5);
                boolean cf78;
                // Each shift-flag helper takes the add's flag as the prior value, together with
                // the pre-shift EDX and the count 2.
                cf78 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))))), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(r66)))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
                boolean pf79;
                pf79 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65))), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(r66))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
                boolean af80;
                // AF reuses the add's result, with no shift helper applied, so the committed AF is
                // the one the add produced.
                af80 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))))));
                boolean zf81;
                zf81 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65))), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(r66))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
                boolean sf82;
                sf82 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65))), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(r66))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
                boolean of83;
                of83 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r65), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r59, r60)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(r61), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), r29), 28);
                cpu.setOverflowFlag(of83);
                cpu.setSignFlag(sf82);
                cpu.setZeroFlag(zf81);
                cpu.setAuxiliaryCarryFlag(af80);
                cpu.setParityFlag(pf79);
                cpu.setCarryFlag(cf78);
                cpu.esi = r66;
                cpu.esp = espNew18;
                cpu.ebx = r62;
                cpu.edx = r77;
                cpu.ecx = r29;
                cpu.eax = r65;
                // Forty-six bytes are done, including the shift that ends at byte 46.
                cpu.eip += 46;
                cpu.handleProtectedModeException(e);
                {
                    return ucIndex;
                }
            }
            int espNew20;
            // espNew20 is the stack pointer after all six pushes, the value the normal path
            // commits.
            espNew20 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espNew5);
            int r87;
            // r87 is eip moved past the whole 57-byte block, matching getX86Length. It is the
            // fall-through address and the base for the jump displacement.
            r87 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 57);
            boolean of85;
            boolean sf86;
            boolean zf87;
            int eipNew8;
            boolean cf88;
            boolean pf89;
            boolean af90;
            int r98;
            int r99;
            int r100;
            int r101;
            // The compare of EDX with 1048576 (1 << 20) is done as a subtraction whose result r100
            // is used only for flags; EDX keeps r77. Example: EDX = 0x34000 (212992) gives a
            // negative difference with no overflow, so SF = 1 and OF = 0.
            zf87 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r100 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r98 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r77), r99 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1048576)));
            sf86 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r100);
            // r101 keeps the left operand of the subtraction, which the overflow, carry and
            // auxiliary-carry helpers need along with r99 and the result.
            of85 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r100, r99, r101 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r98));
            try {
                // Only ZF, SF and OF are computed before the jump because a jump-if-not-greater
                // reads only those: it is taken when ZF is set or SF differs from OF. The 8-bit
                // displacement 7 is applied relative to r87, so in the example above the branch is
                // taken.
                eipNew8 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cpu.cs, r87, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7), zf87, sf86, of85);
            } catch (org.rendador.emulator.processor.ProcessorException e) {
                int espNew21;
                espNew21 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espNew5);
                // Carry, parity and auxiliary carry are left until after the jump, because it does
                // not read them; they are computed the same way on this fault path and on the
                // normal path.
                cf88 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r101, r99);
                pf89 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r100);
                af90 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r100, r99, r101);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(of85);
                cpu.setSignFlag(sf86);
                cpu.setZeroFlag(zf87);
                cpu.setAuxiliaryCarryFlag(af90);
                cpu.setParityFlag(pf89);
                cpu.setCarryFlag(cf88);
                cpu.esi = r66;
                cpu.esp = espNew21;
                cpu.ebx = r62;
                cpu.edx = r77;
                cpu.ecx = r29;
                cpu.eax = r65;
                // Fifty-five bytes are done: the compare is fully committed, and eip points at the
                // two-byte jump, which did not complete.
                cpu.eip += 55;
                cpu.handleProtectedModeException(e);
                {
                    return ucIndex;
                }
            }
            {
                // Normal completion: the three flags not needed by the branch are finished here,
                // then every register and flag from the whole block is written to cpu at once.
                cf88 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r101, r99);
                pf89 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r100);
                af90 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r100, r99, r101);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                // Unlike the fault paths, which add an offset, eip is set to the absolute address
                // the jump helper chose.
                cpu.eip = eipNew8;
                cpu.setOverflowFlag(of85);
                cpu.setSignFlag(sf86);
                cpu.setZeroFlag(zf87);
                cpu.setAuxiliaryCarryFlag(af90);
                cpu.setParityFlag(pf89);
                cpu.setCarryFlag(cf88);
                cpu.esi = r66;
                cpu.esp = espNew20;
                cpu.ebx = r62;
                cpu.edx = r77;
                cpu.ecx = r29;
                cpu.eax = r65;
            }
        }
        // Also reached after the normal commit; the value is the same 25 the fault paths return.
        return ucIndex;
    }

    /**
     * The block spans 57 bytes, the same value as the last entry of getPositions and the offset
     * used for r87 in execute.
     */
    public int getX86Length() {
        return 57;
    }

    /**
     * 25 instructions, the number of distinct values in getPositions and the value execute always
     * returns.
     */
    public int getX86Count() {
        return 25;
    }

    /**
     * A new array is built on each call, so a caller that changes the result does not affect later
     * callers. It has 98 entries, matched index by index with getPositions.
     */
    public int[] getMicrocodes() {
        {
            return new int[]{
                    199,
                    514,
                    203,
                    514,
                    220,
                    514,
                    204,
                    514,
                    208,
                    514,
                    241,
                    514,
                    152,
                    205,
                    14,
                    307,
                    169,
                    200,
                    0,
                    14,
                    310,
                    3,
                    72,
                    169,
                    200,
                    0,
                    199,
                    155,
                    199,
                    355,
                    152,
                    217,
                    300,
                    16,
                    374,
                    155,
                    210,
                    14,
                    308,
                    169,
                    200,
                    0,
                    14,
                    310,
                    3,
                    76,
                    169,
                    200,
                    0,
                    152,
                    207,
                    199,
                    155,
                    199,
                    355,
                    152,
                    217,
                    300,
                    16,
                    374,
                    155,
                    210,
                    204,
                    192,
                    20,
                    207,
                    202,
                    204,
                    209,
                    204,
                    14,
                    308,
                    3,
                    28,
                    161,
                    0,
                    220,
                    26,
                    2,
                    360,
                    209,
                    646,
                    220,
                    14,
                    308,
                    3,
                    28,
                    161,
                    0,
                    220,
                    168,
                    0,
                    16,
                    167,
                    2,
                    8,
                    7,
                    156
            };
        }
    }

    /**
     * Parallel to getMicrocodes: entry i is the byte offset, within the 57-byte span, at which the
     * instruction owning microcode i ends. Runs of equal values group one instruction's
     * microcodes; for example the opening pairs 1,1 through 6,6 show six one-byte instructions
     * with two microcodes each. The eip offsets the catches in execute apply (8, 10, 21, 23, 40,
     * 46, 55) are the ends of the instructions just before each faulting one, taken from this
     * table.
     */
    public int[] getPositions() {
        {
            return new int[]{
                    1,
                    1,
                    2,
                    2,
                    3,
                    3,
                    4,
                    4,
                    5,
                    5,
                    6,
                    6,
                    8,
                    8,
                    10,
                    10,
                    10,
                    10,
                    10,
                    13,
                    13,
                    13,
                    13,
                    13,
                    13,
                    13,
                    15,
                    15,
                    17,
                    17,
                    21,
                    21,
                    21,
                    21,
                    21,
                    21,
                    21,
                    23,
                    23,
                    23,
                    23,
                    23,
                    26,
                    26,
                    26,
                    26,
                    26,
                    26,
                    26,
                    28,
                    28,
                    30,
                    30,
                    32,
                    32,
                    36,
                    36,
                    36,
                    36,
                    36,
                    36,
                    36,
                    38,
                    38,
                    38,
                    38,
                    38,
                    40,
                    40,
                    43,
                    43,
                    43,
                    43,
                    43,
                    43,
                    43,
                    46,
                    46,
                    46,
                    46,
                    46,
                    46,
                    49,
                    49,
                    49,
                    49,
                    49,
                    49,
                    49,
                    55,
                    55,
                    55,
                    55,
                    55,
                    57,
                    57,
                    57,
                    57
            };
        }
    }

}
