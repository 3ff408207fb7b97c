/*
 * Runs a fixed run of nine protected-mode x86 instructions, 19 bytes long, as one straight-line
 * Java method. It pushes five registers, copies eax into esi, loads a dword through eax plus 16,
 * then loads the dword at that loaded address and subtracts zero from it to set the flags. It ends
 * with a conditional jump on the zero flag. Register, flag and eip writes are held in locals and
 * written to the Processor only at the end or on a fault. Each catch rebuilds exactly the state
 * that the instructions before the faulting one would have left.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1847713422 extends ProtectedModeTemplateBlock {
/**
 * Returns 9 on every path, the same value as getX86Count, including after a fault has been handed
 * to handleProtectedModeException.
 */
public int execute(Processor cpu) {
      // On a fault, the state reached so far is committed and eip points at the faulting instruction.
      Segment ss$ = cpu.ss;
      int ebx$0$ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
      int a0$ = cpu.esp;
      try {
 // The first push writes ebx using the original esp; esp itself is not written here, so a fault at
 // this point leaves cpu.esp unchanged.
 ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss$, ebx$0$, a0$);
      }
      catch(ProcessorException pe) {
        // Each catch adds the byte offset of the faulting instruction within the block: 0, 1, 2,
        // 3, 4, 7, 10 and 13 for the eight fallible steps.
        cpu.eip += 0;
        cpu.handleProtectedModeException(pe);
        return 9;
      }
      int ecx$0$ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
      int a0$1$ = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss$, a0$);
      try {
 ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss$, ecx$0$, a0$1$);
      }
      catch(ProcessorException pe) {
        // The previous pushes are already in memory, so esp is committed as it stood after them,
        // while the push that faulted is not counted.
        cpu.esp = a0$1$;
        cpu.eip += 1;
        cpu.handleProtectedModeException(pe);
        return 9;
      }
      int esi$0$ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
      int a0$2$ = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss$, a0$1$);
      try {
 ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss$, esi$0$, a0$2$);
      }
      catch(ProcessorException pe) {
        cpu.esp = a0$2$;
        cpu.eip += 2;
        cpu.handleProtectedModeException(pe);
        return 9;
      }
      int edi$0$ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
      int a0$3$ = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss$, a0$2$);
      try {
 ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss$, edi$0$, a0$3$);
      }
      catch(ProcessorException pe) {
        cpu.esp = a0$3$;
        cpu.eip += 3;
        cpu.handleProtectedModeException(pe);
        return 9;
      }
      int ebp$0$ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
      int a0$4$ = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss$, a0$3$);
      try {
 ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss$, ebp$0$, a0$4$);
      }
      catch(ProcessorException pe) {
        cpu.esp = a0$4$;
        cpu.eip += 4;
        cpu.handleProtectedModeException(pe);
        return 9;
      }
      Segment ds$ = cpu.ds;
      Segment seg0$5$ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds$);
      // The original eax is kept because the copy into esi must see it even after eax is
      // overwritten below.
      int eax$0$ = cpu.eax;
      // The address starts at 0, has eax added and then 16; for example, eax 0x1000 gives 0x1010
      // in the DS segment.
      int a0$5$ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax$0$), 16);
      int mb$0$;
      try {
mb$0$ = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0$5$, a0$5$);
      }
      catch(ProcessorException pe) {
        // The esi copy sits between the last push and this load, so on a fault here it is rebuilt
        // from the original eax and committed together with the fifth push's esp.
        int a0$6$ = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss$, a0$4$);
        int esi$2$ = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax$0$));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax$0$), 16);
        cpu.esi = esi$2$;
        cpu.esp = a0$6$;
        cpu.eip += 7;
        cpu.handleProtectedModeException(pe);
        return 9;
      }
      Segment seg0$10$ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds$);
      int eax$4$;
      // The dword just loaded becomes the new eax and also the address of the next load, after the
      // address accumulator is reset.
      int a0$10$ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
              eax$4$ = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(mb$0$));
      int mb$6$;
      try {
mb$6$ = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0$10$, a0$10$);
      }
      catch(ProcessorException pe) {
        int a0$12$ = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss$, a0$4$);
        int esi$6$ = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax$0$));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax$4$);
        cpu.esi = esi$6$;
        cpu.esp = a0$12$;
        // Here eax already holds its new value, so it is committed along with esi and esp.
        cpu.eax = eax$4$;
        cpu.eip += 10;
        cpu.handleProtectedModeException(pe);
        return 9;
      }
      // These recompute the fifth push's esp and the esi copy for the normal exit, because the
      // earlier values were only built inside catch blocks.
      int a0$13$ = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss$, a0$4$);
      int esi$9$ = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax$0$));
      Segment cs$11$ = cpu.cs;
      // The eip is advanced past the whole 19-byte block, and the jump decision is based on that
      // value.
      int eip$11$ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
      int target$12$ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(151);
      int op2$13$;
      int alu$13$;
      // Subtracting the immediate 0 from the second loaded dword sets the zero flag exactly when
      // that dword is 0; only this flag is computed before the jump.
      boolean zf$13$ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(alu$13$ = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(mb$6$,
              op2$13$ = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
      int addr$13$;
      // The JZ helper returns the next eip from the block-end eip, the immediate 151 and the zero
      // flag, and it may throw.
      try { addr$13$ = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs$11$, eip$11$, target$12$, zf$13$);
}
      catch(ProcessorException pe) {
        int a0$14$ = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss$, a0$4$);
        int esi$19$ = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax$0$));
        int op$14$;
        // The remaining flags are derived from the same subtraction so that a fault on the jump
        // still leaves the comparison's full flag state committed.
        boolean cf$14$ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(op$14$ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(mb$6$), op2$13$);
        boolean pf$14$ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(alu$13$);
        boolean af$14$ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(alu$13$, op2$13$, op$14$);
        boolean sf$14$ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(alu$13$);
        boolean of$14$ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(alu$13$, op2$13$, op$14$);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of$14$);
        cpu.setSignFlag(sf$14$);
        cpu.setZeroFlag(zf$13$);
        cpu.setAuxiliaryCarryFlag(af$14$);
        cpu.setParityFlag(pf$14$);
        cpu.setCarryFlag(cf$14$);
        cpu.esi = esi$19$;
        cpu.esp = a0$14$;
        cpu.eax = eax$4$;
        cpu.eip += 13;
        cpu.handleProtectedModeException(pe);
        return 9;
      }
      // On the normal path, carry, parity, auxiliary, sign and overflow are computed only after
      // the jump has resolved.
      int op$18$;
      boolean cf$18$ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(op$18$ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(mb$6$), op2$13$);
      boolean pf$18$ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(alu$13$);
      boolean af$18$ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(alu$13$, op2$13$, op$18$);
      boolean sf$18$ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(alu$13$);
      boolean of$18$ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(alu$13$, op2$13$, op$18$);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(of$18$);
      cpu.setSignFlag(sf$18$);
      cpu.setZeroFlag(zf$13$);
      cpu.setAuxiliaryCarryFlag(af$18$);
      cpu.setParityFlag(pf$18$);
      cpu.setCarryFlag(cf$18$);
      // The eip is written as the absolute address from the jump helper, not as an offset added to
      // the old value.
      cpu.eip = addr$13$;
      cpu.esi = esi$9$;
      cpu.esp = a0$13$;
      cpu.eax = eax$4$;
      return 9;
}

public int getX86Length() {
return 19;
}

public int getX86Count() {
return 9;
}

/**
 * Each entry lines up with the same index in positions; both arrays hold 31 entries.
 */
private static final int[] microcodes = {199, 514, 203, 514, 204, 514, 208, 514, 241, 514, 152, 207, 14, 307, 3, 16, 169, 155, 0, 14, 307, 169, 168, 0, 16, 167, 0, 2, 255, 151, 417};

/**
 * Returns a copy, so callers cannot change the shared static array.
 */
public int[] getMicrocodes() {
return microcodes.clone();
}

/**
 * The entries never decrease and finish at 19, which equals getX86Length.
 */
private static final int[] positions = {1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 7, 7, 10, 10, 10, 10, 10, 10, 10, 13, 13, 13, 13, 13, 13, 13, 13, 19, 19, 19, 19};

/**
 * Returns a copy for the same reason as getMicrocodes.
 */
public int[] getPositions() {
return positions.clone();
}

}
